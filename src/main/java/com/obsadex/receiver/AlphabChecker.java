/*
 * Reacts to a package event intent by scheduling a task through a monitor object. The task reads
 * the added package name, fetches a rule object, and calls checkAndNotify when the rule's a()
 * returns 1. checkAndNotify looks up a stored record for the package, derives a flag from the
 * record's age, stores a new record if none exists, and posts a report message. The main-thread
 * handler then either handles a load message or builds a reporter with type "2", the flag and the
 * package name.
 */
package com.obsadex.receiver;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.b.c;
import com.mobvista.msdk.base.c.h;
import com.mobvista.msdk.base.c.o;
import com.mobvista.msdk.base.entity.k;

import java.util.ArrayList;
import java.util.List;

public final class AlphabChecker {
	private final int msgLoadConfig = 1;
	private final int msgReport = 2;
	private com.mobvista.msdk.base.common.e.a_2 task;
	private com.mobvista.msdk.base.common.e.b monitor;
	/**
	 * Bound to the main looper, so both message kinds are handled on the main thread whatever
	 * thread posts them; any Throwable is swallowed and printed only in debug builds.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public final void handleMessage(Message msg) {
			try{
			switch (msg.what) {
			case msgLoadConfig:
				c configLoader = new c();
				configLoader.a(com.mobvista.msdk.base.b.a_2.d().i(), com.mobvista.msdk.base.b.a_2.d().k(), 
						com.mobvista.msdk.base.b.a_2.d().l());
				break;
			case msgReport:
				// Only non-empty string package names are reported; instanceof already rules out
				// null.
				if(msg.obj != null && msg.obj instanceof String) {
					String val = msg.obj.toString();
					if(!TextUtils.isEmpty(val)) {
						com.obsadex.a.b.c reporter = new com.obsadex.a.b.c(com.mobvista.msdk.base.b.a_2.d().i());
						reporter.a("2");
						// arg1 carries the flag from checkAndNotify, either 0 or 1.
						reporter.a(msg.arg1);
						List<String> list = new ArrayList<String>();
						list.add(val);
						reporter.a(list, "");
					}
				}
				break;
			}
			}catch(Throwable e){
				if (MobVistaConstans.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	};
	private Intent intent;
	public AlphabChecker(Intent intent) {
		monitor = new com.mobvista.msdk.base.common.e.b(com.mobvista.msdk.base.b.a_2.d().i());
		this.task = new com.mobvista.msdk.base.common.e.a_2(){
			@Override
			public final void a() {
				try {
					String pkg = null;
					// The package name is required only for ACTION_PACKAGE_ADDED; for other or
					// null intents the task continues with pkg null.
					if(intent != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
						Uri uri = intent.getData();
						if (uri != null) {
						    // In a package: URI, the scheme-specific part is the package name.
						    pkg = uri.getSchemeSpecificPart();
						}
						if(TextUtils.isEmpty(pkg)){
							return;
						}
					}
					
					com.mobvista.msdk.b.b.a();
					com.mobvista.msdk.b.a_2 rule = com.mobvista.msdk.b.b.b(com.mobvista.msdk.base.b.a_2.d().k());
					// If no rule is found for the key, the rule from the no-argument b() is used
					// and a load message is posted.
					if(rule == null){
						com.mobvista.msdk.b.b.a();
						rule = com.mobvista.msdk.b.b.b();
						handler.sendEmptyMessage(msgLoadConfig);
					}
					if(1 == rule.a()){
						checkAndNotify(pkg);
					}
				} catch (Throwable e) {
					if (MobVistaConstans.DEBUG) {
						e.printStackTrace();
					}
				}			
			}
			@Override
			public final void b() {}
		};
		this.intent = intent;
		if (this.monitor != null) {
			// The task uses the intent parameter captured from the constructor, not the field
			// assigned above.
			this.monitor.b(this.task);
		}
	}

	private void checkAndNotify(String pkg) {
		try {
			k record = o.a(h.a(com.mobvista.msdk.base.b.a_2.d().i())).a(pkg);
			long curTime = System.currentTimeMillis();
			int flag = 0;
			if(record != null){
				// Milliseconds since the timestamp held in the record's c().
				long diff = curTime - record.c();
				// 距上次记录超过2分钟或状态为2，且不超过7天时标记为1
				if((diff > 2 * 60 * 1000 || 2 == record.b()) && diff <=  1000*60*60*24*7){
					// Example: a record written 300,000 ms ago (5 minutes) gives flag 1; one
					// written 30,000 ms ago with b() not 2 gives 0; anything older than
					// 604,800,000 ms (7 days) gives 0.
					flag = 1;
				}
			}else{
				// A package seen for the first time is saved with status 3 and the current time,
				// and is reported with flag 0.
				record = new k();
				record.a(3);
				record.a(curTime);
				record.a(pkg);
				o.a(h.a(com.mobvista.msdk.base.b.a_2.d().i())).a(record);
			}
			// The report is posted in both branches, whether the record was found or newly
			// created.
			Message msg = new Message();
			msg.what = msgReport;
			msg.obj = pkg;
			msg.arg1 = flag;
			handler.sendMessage(msg);
			
		}catch (Exception e) {
			if (MobVistaConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}
	
}
