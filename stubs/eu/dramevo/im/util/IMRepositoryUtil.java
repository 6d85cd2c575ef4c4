/*
 * Stand-in: the information model's repository utility, which is not part of this library.
 */
package eu.dramevo.im.util;

import eu.dramevo.im.core.Group;

import java.io.IOException;
import java.util.Set;

/**
 * Reads information-model documents.
 */
public interface IMRepositoryUtil {

	/**
	 * @param owl the text of an RDF/XML document, not its path
	 * @return one group per resource typed as a group in the document
	 */
	Set<Group> getGroupsFromFile(String owl) throws IOException;
}
