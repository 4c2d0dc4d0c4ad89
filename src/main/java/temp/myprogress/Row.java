package temp.myprogress;

/** One row of DBHandler2: its id, the "key=value;" data and the save type ("normal" or "encryption"). */
public class Row 
{
	public long _Id;
	public String Data;
	public String SaveType;
}
