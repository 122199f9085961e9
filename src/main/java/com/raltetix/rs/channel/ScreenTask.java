/*
 * Runnable posted by ScreenChannel.addTask. It parses one command frame at the stored offset and
 * applies it through SupportService, then cancels the channel's remaining queued tasks if the
 * service session is no longer connected.
 */
package com.raltetix.rs.channel;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.ByteUtil;

final class ScreenTask implements Runnable
{
    final ScreenChannel screenChannel;
    private final byte[] data;
    private final int offset;

    @Override
    public final void run()
    {
        byte[] data = this.data;
        int offset = this.offset;

        System.currentTimeMillis();

        byte cmd = data[offset];
        offset += 1;

        // Commands 101 and 109 carry a protocol int right after the command byte, followed by
        // select and val; with offset 0 these sit at bytes 1, 5 and 9.
        if(cmd == 101 || cmd == 109)
        {
            int protocol = ByteUtil.readInt(data, offset);
            offset += 4;

            int select = ByteUtil.readInt(data, offset);
            int val = ByteUtil.readInt(data, offset + 4);

            switch(protocol)
            {
            case 0:
                SupportService.instance.applyScreenCommand(0, select, val);
                break;

            case 1:
                SupportService.instance.startScreenCapture();
                break;

            case 2:
                SupportService.instance.applyScreenCommand(1, select, val);
                break;

            default:
                break;
            }
        }

        // Checked after every task, so once the session drops, the frames still queued are
        // cancelled instead of applied.
        if(!ServiceBind.sessionConnected)
        {
            screenChannel.clearQueue();
        }
    }

    ScreenTask(ScreenChannel screenChannel, byte[] data, int offset)
    {
        this.screenChannel = screenChannel;
        this.data          = data;
        this.offset        = offset;
    }
}
