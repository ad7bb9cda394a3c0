/*
 * Builds a text identity for the local machine from its host name, hardware address and IP
 * address, and stores each part in a static field. findActiveInterface resolves the host name to
 * an interface. If that fails, it scans for one that is up, not loopback, not virtual and has a
 * six-byte hardware address. getIdentity joins the three parts with spaces. All public methods are
 * synchronized on the class. Once a MAC or IP is stored, later calls return it whatever interface
 * is passed.
 */
package support.identity;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public final class HostIdentity {

    private static String hostnameCache;
    private static String cachedHostname;
    private static String cachedMac;

    /**
     * Looks up HOSTNAME, then COMPUTERNAME, then the local host's resolved name, and returns the
     * first non-empty one; an UnknownHostException gives null.
     */
    public static synchronized String getHostName2() {
        if (hostnameCache != null) {
            return hostnameCache;
        }
        hostnameCache = System.getenv("HOSTNAME");
        if (hostnameCache != null && !hostnameCache.isEmpty()) {
            return hostnameCache;
        }
        hostnameCache = System.getenv("COMPUTERNAME");
        if (hostnameCache != null && !hostnameCache.isEmpty()) {
            return hostnameCache;
        }
        try {
            hostnameCache = InetAddress.getLocalHost().getHostName();
            return (hostnameCache != null && !hostnameCache.isEmpty()) ? hostnameCache : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * Takes the first address the interface enumerates, which may be IPv4 or IPv6; returns null
     * when the interface is null or has no addresses.
     */
    public static synchronized String getIpAddress(NetworkInterface ni) {
        if (cachedHostname != null) {
            return cachedHostname;
        }
        if (ni != null) {
            Enumeration<InetAddress> enumeration = ni.getInetAddresses();
            if (enumeration.hasMoreElements()) {
                cachedHostname = enumeration.nextElement().getHostAddress();
                return cachedHostname;
            }
        }
        return null;
    }

    public static synchronized NetworkInterface findActiveInterface() {
        try {
            // When getHostName2 returns null, getByName resolves the loopback address. Its
            // interface fails isUsableInterface, so the full scan below runs.
            NetworkInterface localInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(getHostName2()));
            if (isUsableInterface(localInterface)) {
                return localInterface;
            }
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (isUsableInterface(networkInterface)) {
                    return networkInterface;
                }
            }
        } catch (UnknownHostException | SocketException e) {
            return null;
        }
        return null;
    }

    public static synchronized String getIdentity() {
        NetworkInterface networkInterface = findActiveInterface();
        return String.join(" ", getHostName2(), getMacAddress(networkInterface), getIpAddress(networkInterface));
    }

    public static synchronized String getMacAddress(NetworkInterface networkInterface) {
        if (cachedMac != null) {
            return cachedMac;
        }
        try {
            if (networkInterface == null || networkInterface.getHardwareAddress() == null) {
                return null;
            }
            byte[] bytes = networkInterface.getHardwareAddress();
            String[] hexParts = new String[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // %02X gives each byte two uppercase hex digits, read as unsigned, so {0x0A,
                // (byte) 0xFF} becomes "0A-FF".
                hexParts[i] = String.format("%02X", bytes[i]);
            }
            cachedMac = String.join("-", hexParts);
            return cachedMac;
        } catch (SocketException ignored) {
            return null;
        }
    }

    private static synchronized boolean isUsableInterface(NetworkInterface networkInterface) {
        try {
            if (networkInterface != null && networkInterface.isUp()
                    && !networkInterface.isLoopback()
                    && !networkInterface.isVirtual()) {
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                // Six bytes is the length of an Ethernet-style MAC.
                return hardwareAddress != null && hardwareAddress.length == 6;
            }
            return false;
        } catch (SocketException ignored) {
            return false;
        }
    }
}
