package com.raltetix.commons.voicechat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Build;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

/**
 * The phone's own address for the SIP user: the active network's address when Android tells it,
 * otherwise the first address of an interface that is up, otherwise the any-address (which lets
 * the SIP stack choose).
 */
public class Network {

	private final Context context;

	public Network( Context context ) {
		this.context = context;
	}

	/**
	 * The local address as text: an IPv6 address when ipv6 is true, otherwise IPv4. Loopback and
	 * link-local addresses are skipped.
	 */
	public String getLocalIP( boolean ipv6 ) {
		String address = getActiveNetworkAddress( ipv6 );
		if( address == null ) {
			address = getInterfaceAddress( ipv6 );
		}
		if( address == null ) {
			address = getAnyAddress( ipv6 );
		}
		return address;
	}

	private String getActiveNetworkAddress( boolean ipv6 ) {
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null ) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE );
		if( manager == null ) {
			return null;
		}
		android.net.Network active = manager.getActiveNetwork();
		LinkProperties properties = active == null ? null : manager.getLinkProperties( active );
		if( properties == null ) {
			return null;
		}
		for( LinkAddress linkAddress : properties.getLinkAddresses() ) {
			if( isUsable( linkAddress.getAddress(), ipv6 ) ) {
				return linkAddress.getAddress().getHostAddress();
			}
		}
		return null;
	}

	private String getInterfaceAddress( boolean ipv6 ) {
		try {
			List<NetworkInterface> interfaces = Collections.list( NetworkInterface.getNetworkInterfaces() );
			for( NetworkInterface networkInterface : interfaces ) {
				if( !networkInterface.isUp() || networkInterface.isLoopback() ) {
					continue;
				}
				for( InetAddress inetAddress : Collections.list( networkInterface.getInetAddresses() ) ) {
					if( isUsable( inetAddress, ipv6 ) ) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch( Exception e ) {
			return null;
		}
		return null;
	}

	private static boolean isUsable( InetAddress address, boolean ipv6 ) {
		if( address == null || address.isLoopbackAddress() || address.isLinkLocalAddress() ) {
			return false;
		}
		return ipv6 ? address instanceof Inet6Address : address instanceof Inet4Address;
	}

	/** The unspecified address (all zero bytes) of the family. */
	private static String getAnyAddress( boolean ipv6 ) {
		try {
			return InetAddress.getByAddress( new byte[ipv6 ? 16 : 4] ).getHostAddress();
		} catch( UnknownHostException e ) {
			return "";
		}
	}
}
