package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int dotSize = 2130903464;

		public static final int message = 2130903932;

		public static final int nonSelectedDot = 2130904007;

		public static final int numDots = 2130904008;

		public static final int selectedDot = 2130904110;

	}

	public static final class color {
		private color() {
		}

		public static final int black = 2131034150;

		public static final int colorAccent = 2131034173;

		public static final int colorPrimary = 2131034174;

		public static final int colorPrimaryDark = 2131034175;

		public static final int colorPrimaryLight = 2131034176;

		public static final int colorPrimaryLightprev = 2131034177;

		public static final int gris = 2131034247;

		public static final int primary = 2131035095;

		public static final int white = 2131035139;

	}

	public static final class dimen {
		private dimen() {
		}

		public static final int pager_dot_size = 2131100681;

	}

	public static final class drawable {
		private drawable() {
		}

		public static final int circleshape_timerview = 2131165363;

		public static final int custom_background = 2131165395;

		public static final int custom_dot = 2131165396;

		public static final int default_dot = 2131165398;

		public static final int left_colored_border_background = 2131165550;

		public static final int rounded_corner_layout = 2131165651;

	}

	public static final class id {
		private id() {
		}

		public static final int border = 2131230855;

		public static final int box = 2131230867;

		public static final int countdown_timer = 2131230957;

		public static final int deleted_lbl = 2131230978;

		public static final int dot = 2131231051;

		public static final int progressbar_timerview = 2131231456;

		public static final int undo_btn = 2131231713;

	}

	public static final class layout {
		private layout() {
		}

		public static final int custom_undo_snackbar = 2131427382;

	}

	public static final class styleable {
		private styleable() {
		}

		public static final int CustomProgressView_message = 0x00000000;

		public static final int DotsView_dotSize = 0x00000000;

		public static final int DotsView_nonSelectedDot = 0x00000001;

		public static final int DotsView_numDots = 0x00000002;

		public static final int DotsView_selectedDot = 0x00000003;

		public static final int[] CustomProgressView = new int[]{2130903932};

		public static final int[] DotsView = new int[]{2130903464, 2130904007, 2130904008, 2130904110};

	}

}
