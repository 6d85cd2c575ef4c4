/*
 * Stand-in: a plain in-memory replacement of the monitoring service (not rebuilt), which in
 * production commands the monitored machines. It only keeps the definitions that it is given.
 */
package eu.dramevo.monitoring;

import eu.dramevo.monitoring.credential.Credential;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps tasks, aggregators and conditions per slice. The add calls answer a new id; the other
 * calls take such an id as their query.
 */
public class MonSrvStandIn implements MonSrv {

	private final Map<String, String> definitions = new HashMap<String, String>();
	private final Set<String> enabled = new HashSet<String>();
	private int lastId;

	private String key(Credential credential, String id) {
		return credential.getSlice() + " " + id;
	}

	private String add(Credential credential, String kind, String definition) {
		String id = kind + (++lastId);
		definitions.put(key(credential, id), definition);
		return id;
	}

	private String remove(Credential credential, String id) {
		String key = key(credential, id);
		enabled.remove(key);
		return definitions.remove(key) == null ? unknown(id) : "Removed " + id;
	}

	private String describe(Credential credential, String id) {
		String definition = definitions.get(key(credential, id));
		return definition == null ? unknown(id) : id + ": " + definition;
	}

	private String unknown(String id) {
		return "No such id: " + id;
	}

	private String setEnabled(Credential credential, String id, boolean on) {
		String key = key(credential, id);
		if (!definitions.containsKey(key)) {
			return unknown(id);
		}
		if (on) {
			enabled.add(key);
		} else {
			enabled.remove(key);
		}
		return (on ? "Enabled " : "Disabled ") + id;
	}

	public String addTask(Credential credential, String query) {
		return add(credential, "task", query);
	}

	public String removeTask(Credential credential, String query) {
		return remove(credential, query);
	}

	/**
	 * @param query the task's id, a space, and its new definition
	 */
	public String modifyTask(Credential credential, String query) {
		String[] idAndDefinition = query.split(" ", 2);
		String id = idAndDefinition[0];
		String key = key(credential, id);
		if (idAndDefinition.length < 2 || !definitions.containsKey(key)) {
			return unknown(id);
		}
		definitions.put(key, idAndDefinition[1]);
		return "Modified " + id;
	}

	public String describeTaskData(Credential credential, String query) {
		return describe(credential, query);
	}

	public String enableTask(Credential credential, String query) {
		return setEnabled(credential, query, true);
	}

	public String disableTask(Credential credential, String query) {
		return setEnabled(credential, query, false);
	}

	public boolean getTaskStatus(Credential credential, String query) {
		return enabled.contains(key(credential, query));
	}

	public String fetchTaskData(Credential credential, String query) {
		String description = describe(credential, query);
		return getTaskStatus(credential, query) ? description + " (enabled)" : description;
	}

	public String addAggregator(Credential credential, String query) {
		return add(credential, "aggregator", query);
	}

	public String removeAggregator(Credential credential, String query) {
		return remove(credential, query);
	}

	public String fetchAggregatorData(Credential credential, String query) {
		return describe(credential, query);
	}

	public String addCondition(Credential credential, String query) {
		return add(credential, "condition", query);
	}

	public String removeCondition(Credential credential, String query) {
		return remove(credential, query);
	}

	public String checkCondition(Credential credential, String query) {
		return describe(credential, query);
	}
}
