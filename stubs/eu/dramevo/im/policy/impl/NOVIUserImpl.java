/*
 * Stand-in: the information model's user, which is not part of this library.
 */
package eu.dramevo.im.policy.impl;

/**
 * A signed-in user and its session key.
 */
public class NOVIUserImpl {

	private String hasSessionKey;

	public String getHasSessionKey() {
		return hasSessionKey;
	}

	public void setHasSessionKey(String hasSessionKey) {
		this.hasSessionKey = hasSessionKey;
	}
}
