/*
 * Lightweight menu entry that maps a type number 0 to 6 onto one of seven codes from a static
 * table. It also stores its grid row and column, label, level and visibility.
 */
package unnamed;

public final class MenuOption {

	    public int code;
	    public int row;
	    public int column;
	    public String label;
	    public boolean visible;
	    private static int[] codes;
	    public int level;
	    public int flags;
	    
	    public MenuOption()
	    {
	    }

	    public MenuOption(int type, int row, int column, String label, int level, boolean visible)
	    {
	        // A type outside 0 to 6 matches no case and leaves code at 0; flags is never set here.
	        switch(type)
	        {
	        case 0:
	            code = codes[0];
	            break;

	        case 1:
	            code = codes[1];
	            break;

	        case 2:
	            code = codes[2];
	            break;

	        case 3:
	            code = codes[3];
	            break;

	        case 4:
	            code = codes[4];
	            break;

	        case 5:
	            code = codes[5];
	            break;

	        case 6:
	            code = codes[6];
	            break;
	        }
	        this.row = row;
	        this.column = column;
	        this.label = label;
	        this.level = level;
	        this.visible = visible;
	    }
	    
	    
	    public static void _clears(){
	    	codes = null;
	    }

	    public static void clears(){
	    	codes = null;
	    }
		    
	    static {
	        Static.regClass(11);
	        cinitclone();
	    }
		
		
		public static void cinitclone(){
			NHQuyet.regClass(56);
	        _cinitclone();
		}

		
		/**
		 * Fills the lookup table that the constructor's switch reads, one code per type number.
		 */
		public static void _cinitclone()
	    {
	        codes = new int[7];
	        codes[0] = 647;
	        codes[1] = 1182;
	        codes[2] = 1181;
	        codes[3] = 643;
	        codes[4] = 645;
	        codes[5] = 676;
	        codes[6] = 1119;
		}
}
