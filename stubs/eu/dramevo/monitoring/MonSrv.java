/*
 * Stand-in: the interface of the monitoring service, which is not part of this library. Only the
 * calls that MonitoringServiceImpl forwards are declared.
 */
package eu.dramevo.monitoring;

import eu.dramevo.monitoring.credential.Credential;

/**
 * The monitoring service's calls. Each takes the credential of the asking user and slice, and the
 * query.
 */
public interface MonSrv {

	String addTask(Credential credential, String query);

	String removeTask(Credential credential, String query);

	String modifyTask(Credential credential, String query);

	String describeTaskData(Credential credential, String query);

	String enableTask(Credential credential, String query);

	String disableTask(Credential credential, String query);

	boolean getTaskStatus(Credential credential, String query);

	String fetchTaskData(Credential credential, String query);

	String addAggregator(Credential credential, String query);

	String removeAggregator(Credential credential, String query);

	String fetchAggregatorData(Credential credential, String query);

	String addCondition(Credential credential, String query);

	String removeCondition(Credential credential, String query);

	String checkCondition(Credential credential, String query);
}
