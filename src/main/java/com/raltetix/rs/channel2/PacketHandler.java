/*
 * Callback that receives one Packet per call.
 */
package com.raltetix.rs.channel2;

import com.raltetix.rs.channel.message.Packet;

public interface PacketHandler {
	
	void handle(Packet packet);
	
}
