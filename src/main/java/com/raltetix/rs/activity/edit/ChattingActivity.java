/*
 * Hosts the chat screen of a support session. It binds a ListView through TalkAdapter to the
 * shared static ChatState.items list, and adds an input box, a send button and a slide-out menu
 * for closing the session, requesting a phone call and locking or unlocking the screen. Rows reach
 * the list in onResume, which turns a pending ChatState.draft into a row, and through
 * addItemType3, addItemType4 and appendItemFromMessage; each of these appends a row, clears the
 * draft and, once the adapter exists, scrolls to the last row. Outgoing chat text and phone
 * numbers are encoded as UTF-16LE with two trailing zero bytes and sent through ServiceBind's
 * agentSender. The lockPending flag ties onClick, onPause and onResume together so the floating
 * view stays hidden while the lock or unlock screen takes over.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.adapter.TalkAdapter;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.lock.ScreenLockFunction;
import com.raltetix.rs.activity.lock.ScreenUnlockFunction;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.chat.ChatItem;
import com.raltetix.rs.chat.ChatState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.dialog.InputDialog;
import com.raltetix.rs.dialog.MessageDialogBuilder;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ChattingActivity extends ASPAbstractActivity implements View.OnClickListener {
	
    /**
     * Filled from AppUtil.getPhoneNumber when a call dialog is built, and used to prefill its
     * input.
     */
    String phoneNumber;
	
	private int state;// 현재 지원 상태
	ListView chatList;
	EditText inputText;
	ScrollView scrollView;
	TalkAdapter chatAdapter;
	
	InputDialog exitDialog, callDialog;
	
	Button sendButton;
	/**
	 * Incremented once for each draft that onResume turns into a row.
	 */
	int messageCount;
	
	/** The last bubble height reported through onTipHeightChanged. */
	private int tipHeight;
	
	public boolean lockPending;// 잠금 화면으로 이동 했는지
	
	/**
	 * Receives the empty message 0 sent by sendSelfMessage.
	 */
	private Handler handlerSelf = new ChattingUpdateHandler(this);
	
	/**
	 * Receives the empty message 0 sent by applyOrientation.
	 */
	private Handler handlerRefresh = new ChattingRefreshHandler(this);

	Handler handlerMessage = new ChattingRequestCallHandler(this);
	
	/**
	 * Created while the activity is constructed, so posted runnables run on that thread's Looper,
	 * the UI thread for an Android activity.
	 */
	public Handler handler = new Handler();
	Runnable scrollRunnable = new EmptyRunnable(this);
	
	private Runnable callRunnable = new ChattingScrollRunnable(this);
	
	/**
	 * Receives the fresh messages built by forwardMessage.
	 */
	private Handler handlerForward = new ChattingMessageHandler(this);
	
	Handler handlerUnused = new ChattingRedrawHandler(this);
	
	/**
	 * Replaces the shared list with one holding a single type-0 row with empty text, so a new list
	 * never starts empty.
	 */
	private static void createChatItems() {
		ChatState.items = new ArrayList<ChatItem>();
		ChatItem item = new ChatItem(0, "");
		ChatState.items.add(item);
	}
	
	/**
	 * True only for a non-null list with at least one row, so a list that has been emptied is also
	 * treated as missing and replaced.
	 */
	private static boolean hasChatItems() {
		return (ChatState.items != null && ChatState.items.size() > 0);
	}
	
	private static void initChatState() {
		if (!hasChatItems()) {
			createChatItems();
		}
	}
	
	/**
	 * Both constructors prepare the shared list before onCreate binds the adapter to it. A list
	 * left by an earlier instance is kept, so the chat history survives when the activity is
	 * recreated.
	 */
	public ChattingActivity() {
		initChatState();
	}
	
	public ChattingActivity(Context c){
		initChatState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tag is set first so that the logging a few lines below uses it.
		setTag("ChattingActivity");
		super.onCreate(savedInstanceState);
		
		RemoteLog.info(tag, "onCreate");
		
		// Android accepts requestWindowFeature only before setContentView; a later call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 제거
		
		setContentView(R.layout.chatting);
		// Publishes this instance in the shared ChatState so code outside the activity can reach
		// it.
		ChatState.activity = this;
		
		if(!hasChatItems())
		{
			createChatItems();
		}

		// The adapter wraps the shared list itself, so rows appended to ChatState.items appear
		// after notifyDataSetChanged.
		chatAdapter = new TalkAdapter(this, ChatState.items);
		
		chatList = (ListView)findViewById(R.id.chatlist);
		chatList.setDivider(null);
		chatList.setAdapter(chatAdapter);
		// 0xFF0000 has a zero alpha byte, so this colour is fully transparent.
		chatList.setBackgroundColor(0xFF0000);
		
		//메뉴 버튼 세팅
		((ImageView)findViewById(R.id.title_right_btn)).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.title_right_btn)).setOnClickListener(this);
		((ImageView)findViewById(R.id.title_right_btn)).setContentDescription(getText(R.string.desc_menu));
		
		//타이틀 세팅
		findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
		findViewById(R.id.touch_view).setOnClickListener(this);
		((TextView)findViewById(R.id.tvTitle)).setText(R.string.chatting);
		
		setupMenu();
		
		// setupMenu has just made the screen-lock entry visible, so hiding it for reconnect mode
		// must come after that call.
		if ( ReconnectManager.isReconnectEnabled(this) == true ) {
			findViewById(R.id.menu_third).setVisibility(View.GONE);
		}
		
		sendButton = (Button) findViewById(R.id.btnsend);

		inputText = (EditText) findViewById(R.id.txtsend);

		inputText.addTextChangedListener(new ChattingInputWatcher( this ));

		sendButton.setOnClickListener(new ChattingSendClickListener(this));
		
		// The type extra opens a dialog at launch: exit opens the close request and call opens the
		// phone request; other values and a missing extra do nothing.
		String type = getIntent().getStringExtra("type");
		if (type != null) {
			if (type.equals("exit")) {
				showExitDialog();
			}

			if (type.equals("call")) {
				showCallDialog();
			}
		}
	}
	
	private void setupMenu() {
		
		((ImageView)findViewById(R.id.menu_second_image)).setBackgroundResource(R.drawable.menu_balloonicon_call);
		((TextView)findViewById(R.id.menu_second_text)).setText(R.string.useraction_phone);
		
		// 스크린잠금 버튼
		updateLockMenu(AppConfig.screenLocked);
		
		((ImageView)findViewById(R.id.menu_first_image)).setBackgroundResource(R.drawable.menu_balloonicon_exit);
		((TextView)findViewById(R.id.menu_first_text)).setText(R.string.close_request_title);
		
		findViewById(R.id.menu_second).setVisibility(View.VISIBLE);
		findViewById(R.id.menu_third).setVisibility(View.VISIBLE);
		
		findViewById(R.id.menu_first).setOnClickListener(this);
		findViewById(R.id.menu_second).setOnClickListener(this);
		findViewById(R.id.menu_third).setOnClickListener(this);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Setting the texts again after a configuration change picks up the resources for the new
		// configuration, such as another locale. The reconnect check repeats because setupMenu
		// shows the lock entry again.
		setupMenu();
		if ( ReconnectManager.isReconnectEnabled(this) == true ) {
			findViewById(R.id.menu_third).setVisibility(View.GONE);
		}
		// 스크린잠금 버튼
		updateLockMenu(AppConfig.screenLocked);
		
		sendButton.setText( R.string.chat_send_btn);
		((TextView)findViewById(R.id.tvTitle)).setText(R.string.chatting);
		
		super.onConfigurationChanged(newConfig);
	}

	// 메세지 전송
	static void sendChatRequest(String message) {

		// Example: "Hi" encodes to 4 bytes, so data is 6 bytes long. Its last two bytes stay zero
		// because new Java arrays start zeroed, which ends the text with a UTF-16 null.
		byte[] data = null;
		if (message != null) {
			byte[] bytes = null;

			try {
				bytes = message.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			data = new byte[bytes.length + 2];
			System.arraycopy(bytes, 0, data, 0, bytes.length);
		}

		// Uses the same framing as dialPhoneNumber, which passes 60 in place of 41.
		ServiceBind.getInstance((Context)null).agentSender.send(231, 41, data, data.length);

		Log.i("ChattingActivity", "rcpMobileMessageChatRequest : " + message);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Only the lock menu entry sets lockPending, so moving to the lock or unlock screen leaves
		// the floating view hidden; any other pause shows it.
		if(!lockPending)
		{
			FloatingView.show();
		}
	}
	
	// 부모창으로 돌아 왔을때 데이터 갱신
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reset on every return, so the next ordinary pause shows the floating view again.
		lockPending = false;
		FloatingView.hide();
		
		if (ChatState.draft.length() > 0) {
			messageCount++;
			
			ChatItem item;
			// The row type follows ChatState.position: 1, 3 and 4 keep their value, and any other
			// value, such as 0 or 2, becomes type 1.
			if(ChatState.position == 1){
				
				item = new ChatItem(1, ChatState.draft);
				
			}else if(ChatState.position == 3){
				item = new ChatItem(3, ChatState.draft);
			}else if(ChatState.position == 4){
				item = new ChatItem(4, ChatState.draft);
			}else {
				
				item = new ChatItem(1, ChatState.draft);
			}

			// Clearing the draft means the next resume adds no row unless new draft text arrives.
			ChatState.draft = "";
			ChatState.items.add(item);
			
			if (chatAdapter == null) {
				chatAdapter = new TalkAdapter(ChattingActivity.this, ChatState.items);
				chatList.setDivider(null);
				chatList.setAdapter(chatAdapter);
				chatList.setBackgroundColor(0xFF0000);
			}
			
			chatAdapter.notifyDataSetChanged();
			// Scrolls to the newest row, whichever path added it.
			chatList.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
		}
		
		// The refresh runs on every resume, even without a draft, so rows appended to the shared
		// list while the screen was away get drawn.
		chatAdapter.notifyDataSetChanged();
		inputText.requestFocus();
	}
	
	void sendSelfMessage() {
		handlerSelf.sendEmptyMessage(0);
	}
	
	public final void applyOrientation() {
		handlerRefresh.sendEmptyMessage(0);
	}
	
	// 타입 4 항목 추가
	void addItemType4() {
		// Unlike appendItemFromMessage, a missing list is recreated here without the type-0
		// placeholder row. The draft text becomes a type-4 row and the draft is then cleared.
		if(ChatState.items == null){
			ChatState.items = new ArrayList<ChatItem>();
		}
		
		ChatItem item = new ChatItem(4, ChatState.draft);

		ChatState.items.add(item);

		ChatState.draft = "";

		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();
			chatList.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
		}
	}
	
	// 타입 3 항목 추가
	void addItemType3() {
		// Works the same as addItemType4, except that the draft becomes a type-3 row.
		if(ChatState.items == null){
			ChatState.items = new ArrayList<ChatItem>();
		}
		ChatItem item = new ChatItem(3, ChatState.draft);

		ChatState.items.add(item);

		ChatState.draft = "";

		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();
			chatList.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retValue= false;
		
	    // Back never reaches super.onKeyDown, so the activity is not finished; the home screen
	    // comes up and the chat stays behind it, and false is returned.
	    switch(keyCode){
	        case KeyEvent.KEYCODE_BACK:
	            // 백버튼 클릭시 Home Luncher 이동
	            goHome();
	        	
	            break;
	        default:
	            retValue= super.onKeyDown(keyCode, event);
	            break;
	          
	    }
	    return retValue;
	}
	
	//홈 런처로 이동
	@Override
	public final void goHome(){
		Intent goHome = new Intent();
		goHome.setAction("android.intent.action.MAIN");
		goHome.addCategory("android.intent.category.HOME");
		goHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_FORWARD_RESULT
			| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
			| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
			| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		startActivity(goHome);
	}
	
	private void runRefreshThread() {
		// Each call starts a separate new thread.
		new ChattingRefreshThread(this).start();
	}
	
	private void postScrollRunnable() {
		handler.post(scrollRunnable);
	}
	
	/** chatting 액티비티의 상태 */
	private int getState() {
		return this.state;
	}
	
	/**
	 * chatting 액티비티의 상태.
	 * @param state the current state.
	 */
	public final void setState(int state) {
		this.state = state;
	}
	
	/** runnable을 post */
	public final void postCallRunnable() {
		// Runs callRunnable on the handler's thread, so a caller on a worker thread can pass UI
		// work to it.
		handler.post(callRunnable);
	}
	
	private void runStartThread() {
		new ChattingStartThread( this ).start();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {

		// Called in place of onCreate when the activity already exists and is brought forward, so
		// the exit and call dispatch is repeated here for the new intent.
		super.onNewIntent(intent);

		Log.i("ChattingActivity", "onNewIntent");

		if (intent != null) {
			String type = intent.getStringExtra("type");
			
			if (type != null) {
				if (type.equals("exit")) {
					showExitDialog();
				}

				if (type.equals("call")) {
					showCallDialog();
				}
			}
		}
	}

	//접속 종료 요청 다이얼로그
	private void showExitDialog() {
		// Returns early while an exit dialog is on screen, so repeated taps or intents do not
		// stack dialogs; otherwise a new dialog is built on each call.
		if (exitDialog != null && exitDialog.isShowing()) {
			return;
		}
		MessageDialogBuilder dialog = new MessageDialogBuilder(this);
		dialog.setMessage(R.string.ask_exit).setTitle(R.string.close_request_title)
			.setNegativeButton(R.string.common_no, new ChattingDismissListener(this))
			.setPositiveButton(R.string.common_yes, new ChattingCloseListener(ChattingActivity.this));

		exitDialog = dialog.create();

		if (exitDialog.isShowing() == false) {
			exitDialog.show();
		}
	}
	
	/**
	 * chat 메세지 갱신. 
	 * @param msg the message to forward.
	 * */
	public final void forwardMessage(Message msg) {
		// The incoming Message is still in use by its Looper and cannot be sent again, so only its
		// obj array is carried over into a fresh Message.
		Object[] obj = (Object[]) msg.obj;
		Message chatMsg = Message.obtain();
		chatMsg.obj = obj;
		handlerForward.sendMessage(chatMsg);

	}
	
	/**
	 * A chat bubble (chat/TalkTipLayout) measured a new height: the newest row is brought back into
	 * view. The same height again asks for nothing, so the scroll does not set off another measure.
	 * @param height the bubble's height in pixels.
	 */
	public final void onTipHeightChanged(int height) {
		// Example: heights 120, 120 and 140 post the scroll twice, once for the first 120 and once
		// for 140, since tipHeight starts at 0.
		if (height != tipHeight) {
			tipHeight = height;
			postScrollRunnable();
		}
	}
	
	/**
	 * msg.obj must be an Object[] holding the row type as an Integer at index 0 and its text as a
	 * String at index 1; any other shape fails the casts with ClassCastException.
	 */
	void appendItemFromMessage(Message msg) {
		// A missing list is rebuilt with the type-0 placeholder first, as createChatItems does.
		if(ChatState.items == null){
			ChatState.items = new ArrayList<ChatItem>();
			
			ChatItem old = new ChatItem(0, "");
			ChatState.items.add(old);
		}
		ChatItem item  = new ChatItem((Integer)((Object[])msg.obj)[0],
										(String)((Object[])msg.obj)[1] );

		ChatState.items.add(item);// chatItems
		// The draft is cleared here as well, even though the row's text came from the message.
		ChatState.draft = "";

		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();	
			chatList.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
		}
	}

	// 스크린잠금 버튼
	void updateLockMenu(boolean isLocked) {
		
		// The entry offers the opposite action: a locked screen shows unlock, and an unlocked
		// screen shows lock.
		if(isLocked)
		{
			((TextView)findViewById(R.id.menu_third_text)).setText(R.string.screenlock_unlock);
			((ImageView)findViewById(R.id.menu_third_image)).setBackgroundResource(R.drawable.menu_balloon_unlock);
		}
		else
		{
			((TextView)findViewById(R.id.menu_third_text)).setText(R.string.screenlock_lock);
			((ImageView)findViewById(R.id.menu_third_image)).setBackgroundResource(R.drawable.menu_balloon_lock);
		}
	}
	@Override
	protected final void toggleMenu(){
		// The label is refreshed only while the menu is hidden and about to open, so it matches
		// AppConfig.screenLocked at that moment.
		if(findViewById(R.id.menu_layout).isShown() == false)
		{
			updateLockMenu(AppConfig.screenLocked);
		}
		
		super.toggleMenu();
	}
	
	@Override
	public void onClick(View v) {
		
		v.getId();
		
		if(v.getId() == R.id.menu_third) { // 스크린잠금 버튼
			// Set before starting the lock or unlock activity so the onPause this causes keeps the
			// floating view hidden. The label flips at once to the requested state without waiting
			// for AppConfig.screenLocked to change.
			lockPending = true;
			if( AppConfig.screenLocked) {
				updateLockMenu(false);
				startActivity( new Intent(this, ScreenUnlockFunction.class).setFlags( Intent.FLAG_ACTIVITY_NEW_TASK));
			}else {
				updateLockMenu(true);
				startActivity( new Intent(this, ScreenLockFunction.class).setFlags( Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
		
		if(v.getId()  == R.id.menu_first)
		{
			showExitDialog();
		}
		
		if(v.getId()  == R.id.menu_second)
		{
			showCallDialog();
		}
		
		v.getId();
		// Every click, including the title button and touch_view, ends by toggling the slide-out
		// menu.
		toggleMenu();
		
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The menu key toggles the custom menu, and returning false keeps the system options menu
		// from showing.
		toggleMenu();
		
		return false;
	}
	

	void closePage() {
		// 통신 객체 close
		if (SupportService.instance != null) {
			// The connection is closed before the process may be ended below.
			SupportService.instance.closeConnection();
		}
		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getPackageName());
		// With no session connected, notifications are cancelled and System.exit ends the process,
		// so finish is not reached. Otherwise ChattingInitThread runs on its own thread and the
		// activity finishes.
		if (ServiceBind.sessionConnected == false) {
			RemoteLog.info(tag,"closePage exit");
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
			System.exit(0);
		} else {
			RemoteLog.info(tag,"closePage closeSession Thread");
			new ChattingInitThread(this).start();
		}

		finish();
	}
	
	//전화요청 다이얼로그
	void showCallDialog() {
		
		// The dialog is built once and cached; later calls only show it again, so the phone number
		// is read and prefilled only the first time.
		if ( callDialog == null) {

			MessageDialogBuilder dialog = new MessageDialogBuilder( this ).useEditMode();
			dialog.setTitle(R.string.requestcall_title)
				.setNegativeButton(R.string.useragree_cancel, new ChattingCancelListener(ChattingActivity.this))
				.setPositiveButton(R.string.notify3g_agree, new PhoneCallClickListener(ChattingActivity.this, dialog));

			phoneNumber = AppUtil.getPhoneNumber( this );

			callDialog = dialog.create();
			if (phoneNumber != null && !phoneNumber.trim().equals("")) {
				// 입력창에 셋
				dialog.setInput(phoneNumber);
			}
		}
		callDialog.show();
	}

	/**
	 * 전화 번호를 전송한다.
	 * @param phone 전화 번호
	 * */
	void dialPhoneNumber(String phone) {
		RemoteLog.info(tag,"requestPhoneCall");
		int size = 0;

		byte[] data = null;

		// Encoded like sendChatRequest: "010" gives 6 UTF-16LE bytes plus 2 zero bytes, 8 in all,
		// sent with 60 in place of 41.
		if (phone != null) {

			byte[] bytes = null;

			try {
				bytes = phone.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				RemoteLog.error(tag, Log.getStackTraceString(e));
			}

			size = bytes.length;

			data = new byte[size + 2];

			System.arraycopy(bytes, 0, data, 0, size);
		}

		ServiceBind.getInstance((Context)null).agentSender.send(231, 60, data, data.length);
	}

	/**
	 * Builds the same dialog as the first-time path in showCallDialog, but creates a new one on
	 * each call and does not store it in callDialog.
	 */
	private InputDialog createCallDialog() {
		MessageDialogBuilder dialog = new MessageDialogBuilder( this ).useEditMode();
		dialog.setTitle(R.string.requestcall_title)
			.setNegativeButton(R.string.useragree_cancel, new ChattingCancelListener(this))
			.setPositiveButton(R.string.notify3g_agree, new PhoneCallClickListener(this, dialog));

		phoneNumber = AppUtil.getPhoneNumber( this );

		InputDialog inputDialog = dialog.create();
		if (phoneNumber != null && !phoneNumber.trim().equals("")) {
			// 입력창에 셋
			dialog.setInput(phoneNumber);
		}
		return inputDialog;
	}
}
