/*
 * Holds a channel's name, connection flag, tag, two endpoint packets and optional credentials,
 * with setters that build each packet from a name and an id. clone delegates to copy, which copies
 * the fields, then swaps each non-null packet or credentials object for the result of its own copy
 * or duplicate call.
 */
package com.raltetix.rs.channel.message;

import com.raltetix.rs.core.Packet;
import com.raltetix.rs.core.NamedPacket;

public final class ChannelInfo implements Cloneable {
	private String name;
	private boolean connected;
	private Packet primary;
	private Packet secondary;
	private NamedPacket credentials;
	private String tag;
	
	@Override
	public final Object clone() {
		return copy();
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isConnected() {
		return this.connected;
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
	}
	
	public final Packet getPrimary() {
		return this.primary;
	}

	public final void setPrimary(String name, int id) {
		assignPrimary(new Packet(name, id));
	}
	
	private void assignPrimary(Packet endpoint) {
		this.primary = endpoint;
	}
	
	public final String getTag() {
		return this.tag;
	}
	
	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final Packet getSecondary() {
		return this.secondary;
	}

	public final void setSecondary(String name, int id) {
		assignSecondary(new Packet(name, id));
	}
	
	private void assignSecondary(Packet endpoint) {
		this.secondary = endpoint;
	}
	
	public final NamedPacket getCredentials() {
		return this.credentials;
	}

	private void setCredentials(String postfix, int id, String user, String id2) {
		this.credentials = new NamedPacket(postfix, id, user, id2);
	}

	/**
	 * After this the credentials field is null, which is exactly what hasCredentials tests.
	 */
	public final void clearCredentials() {
		this.credentials = null;
	}

	public final boolean hasCredentials() {
		return this.credentials != null;
	}

	private ChannelInfo copy() {
		ChannelInfo info = null;
		try {
			// super.clone copies every field as is; the three object fields are then replaced so
			// the clone holds what copy or duplicate returned rather than the same references, and
			// null fields stay null.
			info = (ChannelInfo) super.clone();
			if (this.primary != null) {
				info.primary = this.primary.copy();
			}
			if (this.secondary != null) {
				info.secondary = this.secondary.copy();
			}
			if (this.credentials != null) {
				info.credentials = this.credentials.duplicate();
			}
			
		} catch (CloneNotSupportedException cne) {
			// The exception is only printed, so in that case copy returns null and clone returns
			// null too.
			cne.printStackTrace();
		}
		return info;
	}
}
