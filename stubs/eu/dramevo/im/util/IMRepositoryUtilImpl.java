/*
 * Stand-in: a small working replacement of the information model's reader, which is not part of
 * this library. It parses RDF/XML with RDF4J and reads the vocabulary http://dramevo.eu/im#.
 */
package eu.dramevo.im.util;

import eu.dramevo.im.core.Group;
import eu.dramevo.im.core.Interface;
import eu.dramevo.im.core.Node;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.util.Models;
import org.eclipse.rdf4j.model.util.Values;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.eclipse.rdf4j.rio.RDFFormat;
import org.eclipse.rdf4j.rio.Rio;

/**
 * Builds groups, their nodes (im:contains) and the nodes' interfaces (im:hasInterface) from the
 * statements of a document. Names are the resources' local names.
 */
public class IMRepositoryUtilImpl implements IMRepositoryUtil {

	public static final String NAMESPACE = "http://dramevo.eu/im#";

	public Set<Group> getGroupsFromFile(String owl) throws IOException {
		Model model = Rio.parse(new StringReader(owl), "", RDFFormat.RDFXML);
		Set<Group> groups = new LinkedHashSet<Group>();
		for (Resource groupResource : model.filter(null, RDF.TYPE, iri("Group")).subjects()) {
			Group group = new Group();
			group.setName(localName(groupResource));
			for (Value nodeValue : model.filter(groupResource, iri("contains"), null).objects()) {
				Resource nodeResource = (Resource) nodeValue;
				Node node = new Node();
				node.setName(localName(nodeResource));
				node.setHasVirtualRole(literal(model, nodeResource, "hasVirtualRole"));
				node.setHasHardwareType(literal(model, nodeResource, "hasHardwareType"));
				for (Value interfaceValue : model.filter(nodeResource, iri("hasInterface"), null)
						.objects()) {
					Resource interfaceResource = (Resource) interfaceValue;
					Interface networkInterface = new Interface();
					networkInterface.setName(localName(interfaceResource));
					networkInterface.setHasIPv4Address(literal(model, interfaceResource, "hasIPv4Address"));
					networkInterface.setHasNetmask(literal(model, interfaceResource, "hasNetmask"));
					node.getHasInterface().add(networkInterface);
				}
				group.getContains().add(node);
			}
			groups.add(group);
		}
		return groups;
	}

	private IRI iri(String localName) {
		return Values.iri(NAMESPACE, localName);
	}

	private String localName(Resource resource) {
		return resource instanceof IRI ? ((IRI) resource).getLocalName() : resource.stringValue();
	}

	/**
	 * @return the value of the subject's property, or null when it has none
	 */
	private String literal(Model model, Resource subject, String property) {
		return Models.objectString(model.filter(subject, iri(property), null)).orElse(null);
	}
}
