package com.peltavo.slg.framework;

public final class R {
	public static final class layout {
		public static final int progress = 0x7f030000;
	};
	
	public static final class id {
		public static final int updateProgress = 0x7f050000;
	};
}
