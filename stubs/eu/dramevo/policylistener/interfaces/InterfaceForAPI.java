/*
 * Stand-in: the sign-in service's interface, which is not part of this library.
 */
package eu.dramevo.policylistener.interfaces;

import eu.dramevo.im.policy.impl.NOVIUserImpl;

/**
 * Signs users in.
 */
public interface InterfaceForAPI {

	/**
	 * @return the signed-in user, or null when the user or password is wrong
	 */
	NOVIUserImpl getAuth(String user, String password);
}
