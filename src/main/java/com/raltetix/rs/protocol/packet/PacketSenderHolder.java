/*
 * Holds the one shared PacketSender, built when this class is first initialized.
 */
package com.raltetix.rs.protocol.packet;

public final class PacketSenderHolder {
	
	static final PacketSender INSTANCE = new PacketSender((byte)0);

}
