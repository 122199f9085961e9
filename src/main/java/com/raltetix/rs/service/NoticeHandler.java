package com.raltetix.rs.service;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

final class NoticeHandler extends Handler {
	@Override
	public void handleMessage(Message message){
		if (AppUtil.context != null
				&& !AppUtil.getAppPackageName().equals("com.raltetix.rs.activity.raltetix.aas")
				&& !Build.MODEL.equalsIgnoreCase("BouygtelTV")) {
			if (AppUtil.isYboxDevice()) {
				AppUtil.showAlert(AppUtil.context, "\n" + AppUtil.getString(R.string.common_rsstart) + "\n");
			} else {
				StringBuilder builder = new StringBuilder(
						AppUtil.getString(R.string.screenlock_notice_desc));
				int firstOpen = builder.indexOf("(");
				if (firstOpen != -1) {
					int firstClose = builder.indexOf(")");
					int secondOpen = builder.indexOf("(", firstClose);
					int secondClose = builder.indexOf(")", secondOpen);
					String firstText = builder.substring(firstOpen + 1, firstClose);
					String secondText = builder.substring(secondOpen + 1, secondClose);
					builder = builder.delete(firstOpen, secondClose + 1);
					// 모델에 따라 괄호 안의 두 문구 중 하나만 남김
					if (Build.MODEL.equals("KA-E410W")) {
						builder.insert(firstOpen, secondText);
					} else {
						builder.insert(firstOpen, firstText);
					}
				}
				AppUtil.showAlert(AppUtil.context, AppUtil.getString(R.string.screenlock_notice) + "\n\n"
						+ AppUtil.getString(R.string.common_rsstart) + "\n\n"
						+ builder);
			}
		}
	}

	NoticeHandler() {
	}

}
