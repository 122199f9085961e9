package com.raltetix.rs.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.commons.reflect.ReflectionHelper2;
import com.raltetix.rs.device.PhoneModelHelper;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.StringCipher;

final class AgentMessageHandler extends Handler {

	final AgentService agentService;
	@Override
	public void handleMessage(Message message){
		RemoteLog.info("AgentService", "" + message.what);
		try {
			switch (message.what) {	
			case 10:
				this.agentService.openTaskMgrMenu();
				break;
			case 13:
				this.agentService.openClearMenu();
				break;
			case 1:
				this.agentService.startComponent(PhoneModelHelper.getInstance().getCallComponent());
				break;
			case 2:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 3:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 4:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 5:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 6:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 7:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 8:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 9:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 11:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 12:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;
			case 0:
				this.agentService.openSettingsAction(ReflectionHelper2.readStringConstant(StringCipher.decrypt("")));
				break;

			default:
				RemoteLog.info("AgentService",
								"no action : " + message.what);
				break;
			}
		} catch (Exception ex) {
			RemoteLog.warn("AgentService", Log.getStackTraceString(ex));
		}
	}
	
	AgentMessageHandler(AgentService agentService){
		this.agentService = agentService;
	}
}
