/*
 * Receives cloud-message callbacks from its base service, logs each one through NativeHelper and
 * forwards it to one listener held in a static field. The listener is either set directly or, when
 * a start command finds none, built by reflection from a class name that CloudMessageRegistrar has
 * stored. The reflective listener calls five methods of that class with a null receiver. The
 * static instance field points at the running service from onCreate or onStartCommand until
 * onDestroy.
 */
package com.dalbezo.client.cloudmessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalbezo.client.helper.NativeHelper;

import java.lang.reflect.Method;

public class CloudMessageService extends CloudMessageBaseService {

	/**
	 * Set on create and on every start command, and cleared on destroy, so it is null whenever no
	 * service is alive.
	 */
	static CloudMessageService instance;

	private static final String TAG;

	/**
	 * Twelve texts filled by the static block and used as log messages and as the names of the
	 * reflected listener methods; entry 0 becomes TAG.
	 */
	private static final String[] strings;

	/**
	 * Shared by every service instance; once it is non-null, onStartCommand no longer rebuilds it.
	 */
	private static CloudMessageEventListener listener;

	static {
		String[] decoded = new String[12];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		// The first chunk's length is fixed here rather than read from the block; the second block
		// gets its own starting length when the state is reset below.
		char chunkLength = '\f';
		int position = -1;
		boolean secondPart = false;
		// Each encoded block is a sequence of chunks, each followed by the length of the next one
		while (true) {
			int start = position + 1;
			decoded[count++] = decode(encoded.substring(start, start + chunkLength));
			position = start + chunkLength;
			if (position < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			// The first block's end resets the state to the second block, and the second block's
			// end leaves the loop.
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\t';
			position = -1;
		}
		strings = decoded;
		TAG = strings[0];
	}

	/**
	 * Each char is XORed with a key that cycles every 7 positions, for example index 8 uses 8 % 7
	 * = 1 and so key 136. Applying it twice gives back the input, and interning lets equal results
	 * share one instance.
	 */
	private static String decode(String chunk) {
		char[] chars = chunk.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 7) {
			case 0:
				key = 98;
				break;
			case 1:
				key = 136;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 166;
				break;
			case 4:
				key = 231;
				break;
			case 5:
				key = 178;
				break;
			default:
				key = 165;
				break;
			}
			chars[index] = (char) (key ^ chars[index]);
		}
		return new String(chars).intern();
	}

	static CloudMessageEventListener getCloudMessageListener() {
		return listener;
	}

	/**
	 * getDeclaredMethod only finds methods declared on this class itself, not inherited ones. If
	 * any of the five lookups fails, the exception is printed and null is returned, and a null
	 * class also gives null.
	 */
	static CloudMessageEventListener parseListener(Class<?> listenerClazz) {

		CloudMessageEventListener listener = null;

		if (listenerClazz != null) {
			try {
				final Method registeredMethod = listenerClazz.getDeclaredMethod(strings[1], new Class[] { Context.class, String.class });
				final Method errorMethod = listenerClazz
                        .getDeclaredMethod(strings[9], new Class[] {
                                Context.class, String.class });
				final Method messageMethod = listenerClazz.getDeclaredMethod(
                        strings[10], new Class[] { Context.class,
								Intent.class });
				final Method deletedMessagesMethod = listenerClazz
                        .getDeclaredMethod(strings[6], new Class[] {
                                Context.class, int.class });
				final Method unregisteredMethod = listenerClazz
                        .getDeclaredMethod(strings[5], new Class[] {
                                Context.class, String.class });

				// Forwards each callback to the matching static method of the listener class
				listener = new CloudMessageEventListener() {

					@Override
					public void onRegistered(Context context, String registrationId) {
						invoke(registeredMethod, context, registrationId);
					}

					@Override
					public void onDeletedMessages(Context context, int total) {
						invoke(deletedMessagesMethod, context, total);
					}

					@Override
					public void onUnregistered(Context context, String registrationId) {
						invoke(unregisteredMethod, context, registrationId);
					}

					@Override
					public void onMessage(Context context, Intent intent) {
						invoke(messageMethod, context, intent);
					}

					@Override
					public void onError(Context context, String errorId) {
						invoke(errorMethod, context, errorId);
					}

					private void invoke(Method method, Object... arguments) {
						try {
							// The null receiver means only static methods can run. Any failure is
							// printed and swallowed, so a broken listener never breaks the service
							// callback.
							method.invoke(null, arguments);
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
				};

			} catch (Exception exception) {
				exception.printStackTrace();
				listener = null;
			}
		}

		return listener;
	}

	/**
	 * Loads the class through the given loader and returns null when it cannot be found.
	 */
	static CloudMessageEventListener parseListener(String listenerClassName,
			ClassLoader loader) {

		Class<?> listenerClass = null;
		CloudMessageEventListener listener = null;

		try {
			listenerClass = loader.loadClass(listenerClassName);
			listener = parseListener(listenerClass);
		} catch (ClassNotFoundException exception) {
			exception.printStackTrace();
		}

		return listener;
	}

	/**
	 * A null listener here makes the next onStartCommand try again to build one from the stored
	 * class name.
	 */
	static void setGCMListener(CloudMessageEventListener listener) {
		CloudMessageService.listener = listener;
	}

	@Override
	protected String getSenderId(Context context) {
		return CloudMessageRegistrar.getCurrentSenderId(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Each callback below logs first and then forwards only if a listener exists.
	 */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		NativeHelper.log(strings[7]);
		if (getCloudMessageListener() != null) {
			getCloudMessageListener().onDeletedMessages(context, total);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onError(Context context, String errorId) {
		NativeHelper.log(strings[11] + errorId);
		if (getCloudMessageListener() != null) {
			getCloudMessageListener().onError(context, errorId);
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		// Logs a fixed prefix followed by one string extra taken from the intent.
		NativeHelper.log(strings[4] + intent.getStringExtra(strings[3]));

		if (getCloudMessageListener() != null) {
			getCloudMessageListener().onMessage(context, intent);
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		NativeHelper.log(strings[8]);
		if (getCloudMessageListener() != null) {
			getCloudMessageListener().onRegistered(context, registrationId);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		instance = this;
		// The class is loaded through this class's own loader. If loading fails, listener stays
		// null, so the next start tries again.
		if (listener == null) {
			String gcmListenerClassName = CloudMessageRegistrar
					.getGCMListenerClassName(this.getApplicationContext());
			if (!TextUtils.isEmpty(gcmListenerClassName)) {
				try {
					listener = parseListener(CloudMessageService.class
							.getClassLoader().loadClass(gcmListenerClassName));
				} catch (ClassNotFoundException exception) {
					exception.printStackTrace();
				}

			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		NativeHelper.log(strings[2]);
		if (getCloudMessageListener() != null) {
			getCloudMessageListener().onUnregistered(context, registrationId);
		}
	}
}
