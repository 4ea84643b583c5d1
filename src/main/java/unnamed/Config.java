/*
 * Holds static game settings: loading the class runs cinitclone, which sets enabled to true from a
 * one-element array, while this class leaves startLives and startTime at 0. Both clears and
 * _clears reset every field.
 */
package unnamed;

public final class Config { 
    
    public static boolean enabled; 
    public static int startLives;
    public static int startTime;

    static{     
        Static.regClass(135);   
        cinitclone();   
    }   

    private static int[] values; // mảng tạm

    public static void _cinitclone() { 
        values = new int[1];
        values[0] = 1; // integer mặc định, 1 = enabled
        enabled = (values[0] != 0);
    }
    
  
    public static void cinitclone() { 
        NHQuyet.regClass(84);   
        _cinitclone();  
    }

    public static void _clears(){
    values = null;
    enabled=false;
    startLives = 0;
    startTime = 0;
         
    }
    public static void clears(){          
    values = null;
    enabled=false;
    startLives = 0;
    startTime = 0;
       
    }
}
