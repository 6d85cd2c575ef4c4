/*
 * Stand-in: a plain replacement of the sign-in service (not rebuilt), holding the accounts that
 * its creator gives it.
 */
package eu.dramevo.policylistener;

import eu.dramevo.im.policy.impl.NOVIUserImpl;
import eu.dramevo.policylistener.interfaces.InterfaceForAPI;

import java.util.Map;
import java.util.UUID;

/**
 * Checks passwords against a fixed map of accounts and hands out fresh session keys.
 */
public class AuthenticationStandIn implements InterfaceForAPI {

	private final Map<String, String> passwords;

	/**
	 * @param passwords each account's password, by user name
	 */
	public AuthenticationStandIn(Map<String, String> passwords) {
		this.passwords = passwords;
	}

	public NOVIUserImpl getAuth(String user, String password) {
		if (password == null || !password.equals(passwords.get(user))) {
			return null;
		}
		NOVIUserImpl signedIn = new NOVIUserImpl();
		signedIn.setHasSessionKey(UUID.randomUUID().toString());
		return signedIn;
	}
}
