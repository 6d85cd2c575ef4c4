package eu.dramevo.api;

import eu.dramevo.api.request.handler.impl.MonitoringServiceImpl;
import eu.dramevo.api.request.handler.validator.GroupValidator;
import eu.dramevo.im.core.Group;
import eu.dramevo.im.util.IMRepositoryUtil;
import eu.dramevo.im.util.IMRepositoryUtilImpl;
import eu.dramevo.monitoring.MonSrvStandIn;
import eu.dramevo.policylistener.AuthenticationStandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/**
 * Does the host's part: wires the monitoring front to the stand-ins of the monitoring and sign-in
 * services (one account, "alice" with password "secret"), then validates the groups of OWL files.
 * Arguments: user, password, slice, task query, then any number of OWL files.
 */
public class Example {

	public static void main(String[] args) throws IOException {
		MonitoringServiceImpl monitoringService = new MonitoringServiceImpl();
		monitoringService.setMonitoringServiceAPI(new MonSrvStandIn());
		monitoringService.setAuthenticationAPI(new AuthenticationStandIn(Collections
				.singletonMap("alice", "secret")));
		String sessionKey = monitoringService.authenticateUser(args[0], args[1]);
		System.out.println("authenticateUser: " + sessionKey);
		String taskId = monitoringService.addTask(args[2], args[3], sessionKey);
		System.out.println("addTask: " + taskId);
		System.out.println("enableTask: " + monitoringService.enableTask(args[2], taskId, sessionKey));
		System.out.println("getTaskStatus: " + monitoringService.getTaskStatus(args[2], taskId, sessionKey));

		IMRepositoryUtil util = new IMRepositoryUtilImpl();
		GroupValidator validator = new GroupValidator();
		for (int i = 4; i < args.length; i++) {
			for (Group group : util.getGroupsFromFile(Files.readString(Paths.get(args[i])))) {
				System.out.println(args[i] + " " + group.getName() + ": \"" + validator.validate(group) + "\"");
			}
		}
	}
}
