/*
 * Unit tests for MonitoringServiceImpl that connect it to Mockito mocks of the monitoring backend
 * (MonSrv) and of the authentication interface instead of live services. setUp runs before each
 * test. It stubs getAuth so that one credential pair yields a mocked user whose session key is
 * TEST_SESSION_KEY, and it stubs the MonSrv task, aggregator and condition calls to return fixed
 * values. Each test builds a new instance through getMSI and, where needed, gets a session key
 * from authenticateUser. It then passes that key with a slice and a query to one operation and
 * compares the string reply.
 */
package eu.dramevo.api.request.handler;

import static org.junit.Assert.assertEquals;
import static org.mockito.Matchers.any;
import static org.mockito.Matchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import eu.dramevo.api.request.handler.impl.MonitoringServiceImpl;
import eu.dramevo.im.policy.impl.NOVIUserImpl;
import eu.dramevo.monitoring.MonSrv;
import eu.dramevo.policylistener.interfaces.InterfaceForAPI;

import java.net.URISyntaxException;

import javax.jms.JMSException;

import org.junit.Before;
import org.junit.Test;

public class MonitoringServiceAPITest {

	/**
	 * Mocked backend that getMSI injects, so operation results come from the stubs in setUp rather
	 * than from a real monitoring service.
	 */
	private MonSrv monitoringServiceAPI;
	/**
	 * Mocked authentication source; only getAuth(TEST_USER, TEST_PASSWD) is stubbed, so any other
	 * credentials get Mockito's default null.
	 */
	private InterfaceForAPI authenticationAPI;
	/**
	 * Mocked user returned by getAuth; its one stubbed method supplies the session key.
	 */
	private NOVIUserImpl testNOVIUser;
	/**
	 * TEST_USER and TEST_PASSWD must equal the literals the operation tests pass to
	 * authenticateUser, otherwise the exact-argument getAuth stub is not matched.
	 */
	final String TEST_USER = "testuser";
	final String TEST_PASSWD = "testpasswd";
	final String TEST_SESSION_KEY = "testSessionKey";
	final String TEST_SLICE = "testSlice";
	final String TEST_QUERY = "testQuery";
	/**
	 * Value returned by every stubbed String-returning MonSrv call, and the value the operation
	 * tests expect back unchanged.
	 */
	final String MONITORING_TASK_RESULT = "monitoringTaskResult";

	/**
	 * Runs before each test, so every test starts from newly created mocks carrying the same
	 * stubs.
	 */
	@Before
	public void setUp() throws Exception {
		this.monitoringServiceAPI = mock(MonSrv.class);
		this.authenticationAPI = mock(InterfaceForAPI.class);
		this.testNOVIUser = mock(NOVIUserImpl.class);
		// Exact-argument stub: only this credential pair returns the mocked user.
		when(authenticationAPI.getAuth(TEST_USER, TEST_PASSWD)).thenReturn(
				testNOVIUser);
		// testAuthenticateUser expects authenticateUser to hand back this key, and the operation
		// tests then pass that key on.
		when(testNOVIUser.getHasSessionKey()).thenReturn(TEST_SESSION_KEY);
		// Mockito needs every argument to be a matcher once one is, so both arguments use
		// matchers. Because of that, results do not depend on the slice, query or credential passed.
		when(
				monitoringServiceAPI.addTask(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.removeTask(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.describeTaskData(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.enableTask(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.disableTask(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		// getTaskStatus is the one boolean stub; testGetTaskStatus expects the implementation to
		// report this false as the text "False".
		when(
				monitoringServiceAPI.getTaskStatus(any(),
						anyString())).thenReturn(false);
		when(
				monitoringServiceAPI.describeTaskData(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.modifyTask(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.addAggregator(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.fetchAggregatorData(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.removeAggregator(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.fetchAggregatorData(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.fetchTaskData(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.addCondition(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.removeCondition(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		when(
				monitoringServiceAPI.checkCondition(any(),
						anyString())).thenReturn(MONITORING_TASK_RESULT);
		
	}

	/**
	 * Creates a new MonitoringServiceImpl and injects both mocks through the setters, so no state
	 * carries over between tests and each instance uses the stubs from setUp.
	 */
	private MonitoringServiceImpl getMSI() {

		MonitoringServiceImpl msi = new MonitoringServiceImpl();
		msi.setAuthenticationAPI(this.authenticationAPI);
		msi.setMonitoringServiceAPI(this.monitoringServiceAPI);

		return msi;
	}

	@Test
	public final void testMonitoringServiceImpl() {
		MonitoringServiceImpl msi = getMSI();
		// Only checks that construction through getMSI yields an instance.
		assert (msi != null);
	}

	@Test
	public final void testGetMonitoringServiceAPI() {
		MonitoringServiceImpl msi = getMSI();
		// getMSI has already set the backend, so the getter must return a non-null reference.
		assert (msi.getMonitoringServiceAPI() != null);
	}

	@Test
	public final void testSetMonitoringServiceAPI() {
		MonitoringServiceImpl msi = getMSI();
		// Sets the same mock that getMSI already injected, so this checks only that the getter
		// returns the reference the setter stored.
		msi.setMonitoringServiceAPI(this.monitoringServiceAPI);
		assert (msi.getMonitoringServiceAPI().equals(this.monitoringServiceAPI));
	}

	@Test
	public final void testGetAuthenticationAPI() {
		MonitoringServiceImpl msi = getMSI();
		assertEquals(msi.getAuthenticationAPI(), this.authenticationAPI);
	}

	@Test
	public final void testSetAuthenticationAPI() {
		MonitoringServiceImpl msi = getMSI();
		// Repeats the injection getMSI performed and requires the getter to return that same mock.
		msi.setAuthenticationAPI(this.authenticationAPI);
		assertEquals(msi.getAuthenticationAPI(), this.authenticationAPI);
	}

	@Test
	public final void testAuthenticateUser() {
		MonitoringServiceImpl msi = getMSI();
		// With the stubbed pair, getAuth returns the mocked user, and the expected result is that
		// user's session key, "testSessionKey".
		assertEquals(msi.authenticateUser(TEST_USER, TEST_PASSWD),
				TEST_SESSION_KEY);
	}

	@Test
	public final void testAuthenticateNonExist() {
		MonitoringServiceImpl msi = getMSI();
		// getAuth is not stubbed for this user, so the mock returns null, and the test requires
		// authenticateUser to report "User does not exist" instead of a key.
		assertEquals(msi.authenticateUser("NON_EXISTANT_USER", TEST_PASSWD),
				"User does not exist");
	}
	@Test
	public final void testSliceTasks() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		// No MonSrv stub returns "Not forwarded yet", so the expected reply has to be produced by
		// the implementation itself.
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.sliceTasks("testSlice","testQuery", sessionKey), "Not forwarded yet");
	}
	@Test
	public final void testAddTask() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		// Authenticates with the stubbed pair to get "testSessionKey". The addTask stub returns
		// "monitoringTaskResult" for any arguments, so the assertion requires the issued key to be
		// accepted and the backend result to be passed through.
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.addTask("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}

	@Test
	public final void testDescribeTaskData() throws JMSException, URISyntaxException {
		// Same pattern as testAddTask: a valid key must let the call through to the
		// describeTaskData stub.
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.describeTaskData("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testModifyTask() throws JMSException, URISyntaxException {
		// The key from authenticateUser must be accepted for modifyTask too, and the stubbed
		// result returned as is.
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.modifyTask("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	
	@Test
	public final void testRemoveTask() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.removeTask("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testEnableTask() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		// Valid-key path for enableTask, checked against the fixed stub result.
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.enableTask("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testDisableTask() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.disableTask("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testGetTaskStatus() throws JMSException, URISyntaxException {
		// The expected "False" is a string, while the stub returns a boolean, so the assertion
		// also covers how the implementation converts the status to text.
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.getTaskStatus("Slice","Query", sessionKey), "False");
	}
	@Test
	public final void testAddAggregator() throws JMSException, URISyntaxException {
		// Aggregator calls follow the same valid-key path as the task calls and expect the shared
		// stub result.
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.addAggregator("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testRemoveAggregator() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.removeAggregator("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testFetchAggregator() throws JMSException, URISyntaxException {
		// The expected value comes from the fetchAggregatorData stub.
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.fetchAggregatorData("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testFetchTaskData() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.fetchTaskData("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testAddCondition() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.addCondition("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testRemoveCondition() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.removeCondition("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}
	@Test
	public final void testCheckCondition() throws JMSException, URISyntaxException {
		MonitoringServiceImpl msi = getMSI();
		String sessionKey = msi.authenticateUser("testuser", "testpasswd");
		assertEquals(
				msi.checkCondition("testSlice","testQuery", sessionKey), "monitoringTaskResult");
	}


	/**
	 * Never calls authenticateUser, so "INVALID_SESSION" was never issued. Every MonSrv stub would
	 * return "monitoringTaskResult", so each of these eight assertions requires the rejection to
	 * happen inside MonitoringServiceImpl.
	 */
	@Test
	public final void testWithoutProperSessionKey() throws Exception {
		MonitoringServiceImpl msi = getMSI();

		// an unknown session key must be rejected
		assertEquals(msi.addAggregator("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.addCondition("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.checkCondition("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.addTask("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.removeTask("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.disableTask("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.fetchTaskData("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");
		assertEquals(msi.fetchAggregatorData("testSlice", "testQuery", "INVALID_SESSION"),
				"Session key not found");	
	}
}
