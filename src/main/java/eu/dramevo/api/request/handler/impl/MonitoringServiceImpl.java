package eu.dramevo.api.request.handler.impl;

import eu.dramevo.im.policy.impl.NOVIUserImpl;
import eu.dramevo.monitoring.MonSrv;
import eu.dramevo.monitoring.credential.Credential;
import eu.dramevo.policylistener.interfaces.InterfaceForAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Front of the monitoring service: signs users in with the authentication API and forwards their
 * monitoring calls, each with the slice, the query and the session key that sign-in handed out.
 * Every call answers "Session key not found" for a key that this instance did not hand out.
 */
public class MonitoringServiceImpl {

	private MonSrv monitoringServiceAPI;
	private InterfaceForAPI authenticationAPI;
	/** The signed-in users, by session key. */
	private final Map<String, NOVIUserImpl> sessions = new HashMap<String, NOVIUserImpl>();

	public MonSrv getMonitoringServiceAPI() {
		return monitoringServiceAPI;
	}

	public void setMonitoringServiceAPI(MonSrv monitoringServiceAPI) {
		this.monitoringServiceAPI = monitoringServiceAPI;
	}

	public InterfaceForAPI getAuthenticationAPI() {
		return authenticationAPI;
	}

	public void setAuthenticationAPI(InterfaceForAPI authenticationAPI) {
		this.authenticationAPI = authenticationAPI;
	}

	/**
	 * Signs the user in and keeps it under its session key.
	 *
	 * @return the session key, or "User does not exist"
	 */
	public String authenticateUser(String user, String password) {
		NOVIUserImpl noviUser = authenticationAPI.getAuth(user, password);
		if (noviUser == null) {
			return "User does not exist";
		}
		sessions.put(noviUser.getHasSessionKey(), noviUser);
		return noviUser.getHasSessionKey();
	}

	/**
	 * Calls the monitoring service for the user of the session and the slice.
	 *
	 * @return the call's answer, or "Session key not found"
	 */
	private String forward(String slice, String query, String sessionKey,
			BiFunction<Credential, String, String> call) {
		NOVIUserImpl user = sessions.get(sessionKey);
		if (user == null) {
			return "Session key not found";
		}
		return call.apply(new Credential(user, slice), query);
	}

	/**
	 * Lists the slice's tasks. The monitoring service has no call for it yet.
	 *
	 * @return "Not forwarded yet", or "Session key not found"
	 */
	public String sliceTasks(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, (credential, taskQuery) -> "Not forwarded yet");
	}

	/**
	 * Adds a monitoring task defined by the query.
	 */
	public String addTask(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::addTask);
	}

	/**
	 * Removes the monitoring task named by the query.
	 */
	public String removeTask(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::removeTask);
	}

	/**
	 * Modifies a monitoring task as the query says.
	 */
	public String modifyTask(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::modifyTask);
	}

	/**
	 * Describes the data of the monitoring task named by the query.
	 */
	public String describeTaskData(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::describeTaskData);
	}

	/**
	 * Enables the monitoring task named by the query.
	 */
	public String enableTask(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::enableTask);
	}

	/**
	 * Disables the monitoring task named by the query.
	 */
	public String disableTask(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::disableTask);
	}

	/**
	 * Asks whether the monitoring task named by the query is enabled.
	 *
	 * @return "True" or "False", or "Session key not found"
	 */
	public String getTaskStatus(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, (credential, taskQuery) -> monitoringServiceAPI
				.getTaskStatus(credential, taskQuery) ? "True" : "False");
	}

	/**
	 * Fetches the data of the monitoring task named by the query.
	 */
	public String fetchTaskData(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::fetchTaskData);
	}

	/**
	 * Adds an aggregator defined by the query.
	 */
	public String addAggregator(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::addAggregator);
	}

	/**
	 * Removes the aggregator named by the query.
	 */
	public String removeAggregator(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::removeAggregator);
	}

	/**
	 * Fetches the data of the aggregator named by the query.
	 */
	public String fetchAggregatorData(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::fetchAggregatorData);
	}

	/**
	 * Adds a condition defined by the query.
	 */
	public String addCondition(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::addCondition);
	}

	/**
	 * Removes the condition named by the query.
	 */
	public String removeCondition(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::removeCondition);
	}

	/**
	 * Checks the condition named by the query.
	 */
	public String checkCondition(String slice, String query, String sessionKey) {
		return forward(slice, query, sessionKey, monitoringServiceAPI::checkCondition);
	}
}
