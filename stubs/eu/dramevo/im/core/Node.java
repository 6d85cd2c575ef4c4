/*
 * Stand-in: the information model's node, which is not part of this library. Only what the
 * reader and the validator use.
 */
package eu.dramevo.im.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A requested node with its virtual role, hardware type and interfaces.
 */
public class Node {

	private String name;
	private String hasVirtualRole;
	private String hasHardwareType;
	private final List<Interface> hasInterface = new ArrayList<Interface>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHasVirtualRole() {
		return hasVirtualRole;
	}

	public void setHasVirtualRole(String hasVirtualRole) {
		this.hasVirtualRole = hasVirtualRole;
	}

	public String getHasHardwareType() {
		return hasHardwareType;
	}

	public void setHasHardwareType(String hasHardwareType) {
		this.hasHardwareType = hasHardwareType;
	}

	public List<Interface> getHasInterface() {
		return hasInterface;
	}
}
