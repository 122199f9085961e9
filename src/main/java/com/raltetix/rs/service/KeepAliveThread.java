package com.raltetix.rs.service;

import android.os.Looper;

final class KeepAliveThread extends Thread {
	
	@Override
	public void run(){
		Looper.prepare();
		int i = 0;
		while(i <= 0){
			try{
				SupportService.messageHandler.sendEmptyMessage(0);
				Thread.sleep(3000L);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			i++;
		}
		Looper.loop();
	}
	
	KeepAliveThread(SupportService service){
		this.service = service;
	}
	
	final SupportService service;
}
