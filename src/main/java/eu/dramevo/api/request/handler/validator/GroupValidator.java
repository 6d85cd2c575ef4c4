package eu.dramevo.api.request.handler.validator;

import eu.dramevo.im.core.Group;
import eu.dramevo.im.core.Interface;
import eu.dramevo.im.core.Node;

/**
 * Validates a requested group: its nodes need a virtual role and a hardware type, and their
 * interfaces an IP address and a valid netmask together.
 */
public class GroupValidator {

	/**
	 * @return the first problem found in the group, or "" when it has none
	 */
	public String validate(Group group) {
		if (group.getContains().isEmpty()) {
			return "The group contains nothing";
		}
		for (Node node : group.getContains()) {
			if (isEmpty(node.getHasVirtualRole())) {
				return "Virtual role field is empty for node: " + node.getName();
			}
			if (isEmpty(node.getHasHardwareType())) {
				return "Hardware type is empty for node: " + node.getName();
			}
			for (Interface networkInterface : node.getHasInterface()) {
				String name = "Interface " + networkInterface.getName() + " of node " + node.getName();
				String address = networkInterface.getHasIPv4Address();
				String netmask = networkInterface.getHasNetmask();
				if (netmask != null && address == null) {
					return name + " has netmask but has no ip address is set";
				}
				if (netmask != null && !isValidNetmask(netmask)) {
					return name + " netmask is invalid in the interface";
				}
				if (address != null && address.isEmpty()) {
					return name + " has empty IP address value";
				}
				if (address != null && netmask == null) {
					return name + " has ip but has no netmask is set";
				}
			}
		}
		return "";
	}

	private boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * @return whether the netmask is four numbers from 0 to 255 whose bits are all ones, then all
	 *         zeros
	 */
	private boolean isValidNetmask(String netmask) {
		String[] parts = netmask.split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		long bits = 0;
		for (String part : parts) {
			if (!part.matches("\\d{1,3}")) {
				return false;
			}
			int octet = Integer.parseInt(part);
			if (octet > 255) {
				return false;
			}
			bits = bits << 8 | octet;
		}
		long hostBits = ~bits & 0xFFFFFFFFL;
		return (hostBits & (hostBits + 1)) == 0;
	}
}
