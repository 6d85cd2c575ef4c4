/*
 * Stand-in: the information model's network interface, which is not part of this library. Only
 * what the reader and the validator use.
 */
package eu.dramevo.im.core;

/**
 * A node's network interface with its IPv4 address and netmask; either may be missing (null).
 */
public class Interface {

	private String name;
	private String hasIPv4Address;
	private String hasNetmask;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHasIPv4Address() {
		return hasIPv4Address;
	}

	public void setHasIPv4Address(String hasIPv4Address) {
		this.hasIPv4Address = hasIPv4Address;
	}

	public String getHasNetmask() {
		return hasNetmask;
	}

	public void setHasNetmask(String hasNetmask) {
		this.hasNetmask = hasNetmask;
	}
}
