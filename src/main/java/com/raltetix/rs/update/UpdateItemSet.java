/*
 * Holds the update items and server info from one check, tracks which items are already present,
 * and keeps a READY or ERROR state. setData stores and sorts the list. installItem marks items
 * present through PackageChecker, and allInstalled and getInstallUri then read those marks.
 */
package com.raltetix.rs.update;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.raltetix.rs.util.RemoteLog;

public final class UpdateItemSet {
    /**
     * Bound to this set, though it compares only the items' matched flags.
     */
    private final Comparator comparator = new UpdateItemComparator(this);
	private List items;
	private UpdateServerInfo serverInfo;
	private int state;
	
	public static final int STATE_READY = 100;
	
	public static final int STATE_ERROR = 200;
	
	public UpdateItemSet() {
		items = new ArrayList();
		
		state = STATE_READY;
	}

    /**
     * The caller's list is stored and sorted in place, so its order changes too. A null or empty
     * list is stored unsorted.
     */
    public final void setData(UpdateServerInfo serverInfo, List items) {
        this.serverInfo = serverInfo;
        this.items = items;
        if(items != null && items.size() > 0) {
            Collections.sort(items, comparator);
        }
    }

    private void sortItems() {
        if(items != null && items.size() > 0) {
            Collections.sort(items, comparator);
        }
    }

	/**
	 * An empty list gives true.
	 */
	public final boolean allInstalled() {
		boolean exist = true;
		Iterator iterator = items.iterator();
		
		while (iterator.hasNext()) {
			UpdateItem item = (UpdateItem) iterator.next();
			if (!item.exists) {
				exist = false;
				break;
			}
		}
		return exist;
	}
	
	/**
	 * 실질업데이트 객체안 변경처리 
	 */
	public final boolean installItem(Context context, String packageName) {
		// Only the first item with that package name is checked. It is marked present when
		// installed at or above its versionCode. A NullPointerException, for example from a null
		// name, is logged and gives false.
		try {
			for (Iterator<UpdateItem> iterator = items.iterator(); iterator.hasNext();) {
				UpdateItem item = iterator.next();
				if (packageName.equals(item.packageName)) {
					if (PackageChecker.isInstalledVersion(context, item.packageName, item.versionCode)) {
						RemoteLog.info("Update", "Install package : "+item.packageName);
						item.exists = true;
						return true;
					}
				}
			}
		} catch (NullPointerException e) {
			RemoteLog.error("PackageItems", Log.getStackTraceString(e));
		}
		RemoteLog.error("PackageItems", "isInstalledItem : false");
		return false;
	}
	
	public final boolean hasItems() {
		// True when items exist or server info was set, so server info alone counts.
		return (items != null && items.size() > 0) || serverInfo != null;
	}
	
	public final List getItems() {
		return items;
	}
	
	public final int size() {
		return items.size();
	}
	
	private UpdateItem getItem(int position) {
		return (UpdateItem) items.get(position);
	}
	
	public final UpdateServerInfo getServerInfo() {
		return serverInfo;
	}
	
	private void resetState() {
		state = STATE_READY;
	}
	
	public final boolean isReady() {
		return state == STATE_READY;
	}
	
	private boolean isError() {
		return state == STATE_ERROR;
	}
	
	/**
	 * Null or empty input always sets ERROR. Any other input keeps the current state, so READY
	 * stays READY and ERROR stays ERROR until resetState.
	 */
	public final void setState(String param) {
		if (param == null || param.equals("")) {
			state = STATE_ERROR;
		} else {
			state = (state != STATE_READY) ? STATE_ERROR : STATE_READY;
		}
	}
	
	private String prefixPath(String path) {
		return serverInfo.downloadAddress + path;
	}

    /**
     * Returns the market URI of the first item not yet present that has one, or "" when none does.
     */
    public final String getInstallUri() {
        String uri = "";
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            UpdateItem item = (UpdateItem) iterator.next();
            if (!item.exists && item.marketUri != null && !item.marketUri.equals("")) {
                return item.marketUri;
            }
        }
        return uri;
    }
}
