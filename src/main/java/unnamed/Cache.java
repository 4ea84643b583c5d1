/*
 * Lazily created singleton that holds a list of ResultItem entries, a list of history strings and
 * a selection index into the entries. The constructor seeds four entries from the tab text tables
 * and appends wrapped text lines to each; createEntry adds more entries on demand. Lookups compare
 * titles exactly and return the first match. _cinitclone must fill constants before getInstance
 * first builds the instance, and clears drops both the table and the instance.
 */
package unnamed;

public final class Cache {
	public static boolean flag;
    private static int[] constants;
    public SyncVector history;
    public SyncVector entries;
    public static boolean modified;
    public int selectedIndex;
    public static boolean visible;
    static Cache instance;
    public static boolean enabled;

    static {
        Static.regClass(48);
        cinitclone();
    }

    /**
     * Linear scan from index 0; returns null when no entry title equals s.
     */
    public ResultItem findEntry(String s)
    {
        for(int i = constants[1]; i < entries.size(); i++)
        {
            ResultItem entry = (ResultItem)entries.elementAt(i);
            if(entry.title.equals(s))
                return entry;
        }

        return null;
    }

    public ResultItem getCurrent()
    {
        // No range check: selectedIndex must point at an existing entry.
        return (ResultItem)entries.elementAt(selectedIndex);
    }

    /**
     * Find-or-create: a missing title gets a new entry before the labelled value is appended.
     */
    public void setEntryValue(String s, String s1, String s2)
    {
        ResultItem entry = findEntry(s);
        if(entry == null)
            entry = createEntry(s);
        entry.appendLabeled(s1, s2);
    }

    public ResultItem createEntry(String s)
    {
        // New entries get second argument 2; the seeded entries use 0, 1, 3 and 4.
        ResultItem entry = new ResultItem(s, constants[4]);
        // Without pointer events, each new entry starts with a hint line.
        if(!main.Game.pointerEvents)
            entry.appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.entryHintText).toString());
        entries.addElement(entry);
        return entry;
    }

    public boolean isInHistory(String s)
    {
        // Returns true if s is stored and false otherwise, including when the history is empty.
        for(int i = constants[1]; i < history.size(); i++)
            if(((String)history.elementAt(i)).equals(s))
                return constants[0] != 0;

        return constants[1] != 0;
    }

    public void removeFromHistory(String s)
    {
        // Only the first equal string is removed; addToHistory keeps duplicates out, so it is the
        // only one.
        for(int i = constants[1]; i < history.size(); i++)
            if(((String)history.elementAt(i)).equals(s))
            {
                history.removeElementAt(i);
                return;
            }

    }

    public void addToHistory(String s)
    {
        // Duplicates are ignored, so history holds each string at most once.
        for(int i = constants[1]; i < history.size(); i++)
            if(((String)history.elementAt(i)).equals(s))
                return;

        history.addElement(s);
    }

    public static Cache getInstance()
    {
        if(instance == null)
        {
            instance = new Cache();
            return instance;
        } else
        {
            return instance;
        }
    }

    public void selectNext()
    {
        // Wraps past the last index back to 0; with 5 entries, 4 becomes 0.
        selectedIndex += constants[0];
        if(selectedIndex > entries.size() - constants[0])
            selectedIndex = constants[1];
    }

    public void selectPrevious()
    {
        // Wraps below 0 to the last index; an empty list leaves -1.
        selectedIndex -= constants[0];
        if(selectedIndex < 0)
            selectedIndex = entries.size() - constants[0];
    }

    public void selectLast()
    {
        selectedIndex = entries.size() - constants[0];
    }

    public void setSelectedIndex(int i)
    {
        selectedIndex = i;
    }

    /**
     * The selection is a list position, so removing an earlier entry afterwards shifts which entry
     * it points at.
     */
    public void setCurrent(ResultItem entry)
    {
        selectedIndex = entries.indexOf(entry);
    }

	    public static void _cinitclone() {
	        constants = new int[5];
	        constants[0] = 1;
	        constants[1] = 0;
	        constants[2] = 3;
	        constants[3] = 4;
	        constants[4] = 2;
	    }

	    public static void cinitclone(){
	    	NHQuyet.regClass(57);
	        _cinitclone();
	    }

	    /**
	     * The four entries must be added before findEntry looks them up by title. Each title is
	     * index 0 of its tab table, and the other indices become wrapped lines.
	     */
	    public Cache()
	    {
	        selectedIndex = constants[1];
	        history = new SyncVector();
	        entries = new SyncVector();
	        entries.addElement(new ResultItem(ResettableStrings.firstTabTexts[constants[1]], constants[1]));
	        entries.addElement(new ResultItem(ResettableStrings.secondTabTexts[constants[1]], constants[0]));
	        entries.addElement(new ResultItem(ResettableStrings.thirdTabTexts[constants[1]], constants[2]));
	        entries.addElement(new ResultItem(ResettableStrings.fourthTabTexts[constants[1]], constants[3]));
	        ResultItem entry = findEntry(ResettableStrings.thirdTabTexts[constants[1]]);
	        entry.appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.thirdTabTexts[constants[0]]).toString());
	        entry.appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.thirdTabTexts[constants[4]]).toString());
	        entry.appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.thirdTabTexts[constants[2]]).toString());
	        findEntry(ResettableStrings.secondTabTexts[constants[1]]).appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.secondTabTexts[constants[0]]).toString());
	        findEntry(ResettableStrings.fourthTabTexts[constants[1]]).appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.fourthTabTexts[constants[0]]).toString());
	        findEntry(ResettableStrings.firstTabTexts[constants[1]]).appendWrapped((new StringBuffer(Decoder.decode(""))).append(ResettableStrings.firstTabTexts[constants[0]]).toString());
	    }
	    
	    public static void _clears(){
	    	flag = false;
	    	constants = null;
	    	modified = false;
	    	visible = false;
	    	instance = null;
	    	enabled = false;
	    }

	    public static void clears(){
	    	flag = false;
	    	constants = null;
	    	modified = false;
	    	visible = false;
	    	instance = null;
	    	enabled = false;
	    }
}
