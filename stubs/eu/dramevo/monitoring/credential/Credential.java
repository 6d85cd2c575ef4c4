/*
 * Stand-in: the monitoring service's credential, which is not part of this library.
 */
package eu.dramevo.monitoring.credential;

import eu.dramevo.im.policy.impl.NOVIUserImpl;

/**
 * Says who asks the monitoring service and for which slice.
 */
public class Credential {

	private final NOVIUserImpl user;
	private final String slice;

	public Credential(NOVIUserImpl user, String slice) {
		this.user = user;
		this.slice = slice;
	}

	public String getSlice() {
		return slice;
	}
}
