/*
 * Checks GroupValidator against OWL fixtures, one fixture per rule it enforces. Each test loads a
 * fixture from src/test/resources as one string with readFile and parses it with
 * IMRepositoryUtilImpl.getGroupsFromFile. It then validates the first Group in the returned set
 * and asserts on the message text. Tests with a named fault match only a fixed fragment of the
 * message, because the rest names a node or value from the fixture. The valid fixture must produce
 * an empty message.
 */
package eu.dramevo.api.request.handler.validator;

import eu.dramevo.im.core.Group;
import eu.dramevo.im.util.IMRepositoryUtil;
import eu.dramevo.im.util.IMRepositoryUtilImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class GroupValidatorTest {
	
	@Test
	public final void testEmptyGroup() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/EmptyGroup.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		// iterator().next() throws NoSuchElementException if the fixture yields no groups. If it
		// yields several, which one is picked depends on the Set's iteration order.
		Group firstGroup = groups.iterator().next();
		// An exact match, so for an empty group this sentence must be the validator's entire
		// output, with nothing appended.
		Assert.assertEquals("The group contains nothing",validator.validate(firstGroup));
	}
	
	@Test
	public final void testEmptyVirtualRole() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/EmptyVirtualRole.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		Group firstGroup = groups.iterator().next();
		// contains is used because the node identifier taken from the fixture follows this prefix.
		Assert.assertTrue(validator.validate(firstGroup).contains("Virtual role field is empty for node: "));
	}
	
	@Test
	public final void testEmptyHardwareType() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/EmptyHardwareType.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		Group firstGroup = groups.iterator().next();
		Assert.assertTrue(validator.validate(firstGroup).contains("Hardware type is empty for node: "));
	}
	
	@Test 
	public final void testNetmaskNoIP() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/NetmaskNoIP.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		Group firstGroup = groups.iterator().next();
		// endsWith pins the text to the end of the output, while the preceding part names the
		// offending node.
		Assert.assertTrue(validator.validate(firstGroup).endsWith(" has netmask but has no ip address is set"));		
	}
	
	@Test 
	public final void testInvalidNetmask() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/InvalidNetmask.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		Group firstGroup = groups.iterator().next();
		Assert.assertTrue(validator.validate(firstGroup).endsWith(" netmask is invalid in the interface"));		
	}
	
	@Test
	public final void testEmptyIP() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/EmptyIP.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		Group firstGroup = groups.iterator().next();
		Assert.assertTrue(validator.validate(firstGroup).contains(" has empty IP address value"));
	}
	
	@Test
	public final void testIPbutNoNetmask() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/IPbutNoNetmask.owl");
		Set<Group> groups = util.getGroupsFromFile(testInput);
		GroupValidator validator = new GroupValidator();
		Group firstGroup = groups.iterator().next();
		Assert.assertTrue(validator.validate(firstGroup).endsWith(" has ip but has no netmask is set"));
	}
	
	@Test
	public final void testValidGroup() throws IOException{
		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		String testInput = readFile("src/test/resources/ValidGroup.owl");
		Group firstGroup = util.getGroupsFromFile(testInput).iterator().next();
		// An empty string is how the validator reports that no check failed for the group.
		Assert.assertEquals("", new GroupValidator().validate(firstGroup));
	}
	
	/**
	 * Reads the file line by line and joins the lines with no separator, so the text passed to the
	 * parser has no line breaks. A relative path resolves against the process working directory,
	 * so the tests expect to run from the project root.
	 */
	public String readFile(String path) throws IOException{
		File file = new File(path);
		StringBuffer  result = new StringBuffer();      	
    	// Try-with-resources closes the reader even when readLine throws. FileReader decodes with
    	// the platform default charset.
    	try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
		String currentLine = reader.readLine();
		while(currentLine != null){  					
    		result.append(currentLine);    		
    		currentLine = reader.readLine();
    	} 
    	}
	return result.toString();
	}

}
