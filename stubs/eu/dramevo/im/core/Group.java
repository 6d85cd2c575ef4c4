/*
 * Stand-in: the information model's group, which is not part of this library. Only what the
 * reader and the validator use.
 */
package eu.dramevo.im.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A requested group of nodes.
 */
public class Group {

	private String name;
	private final List<Node> contains = new ArrayList<Node>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Node> getContains() {
		return contains;
	}
}
