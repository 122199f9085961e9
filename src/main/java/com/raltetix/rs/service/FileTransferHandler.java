package com.raltetix.rs.service;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.ftp.DownloadManager;
import com.raltetix.rs.ftp.FileOpener;

import java.io.File;

final class FileTransferHandler extends Handler {

	final AgentService agentService;
	
	@Override
	public void handleMessage(Message message){
		if(!DownloadManager.uploadStopped){
		
		String filefullname = this.agentService.uploadIntent.getStringExtra("filefullname");
		int id = this.agentService.uploadIntent.getIntExtra("id", 0);
		// Clear the notification
		DownloadManager.cancelNotification(id);
		
		// Uses the file opener class to open file
		FileOpener.openFile(new File(filefullname), this.agentService.service);
		}
	}
	
	FileTransferHandler(AgentService agentService){
		this.agentService = agentService;
	}

}
