/*
 * Wraps three MIDP record stores: two of numeric strings and one of high-score ints. The
 * constructor opens or creates all three, and every method catches any exception, so a store that
 * failed to open makes later calls do nothing. The string stores are appended to and read back by
 * scanning every record and keeping the last parsed number, while the score store keeps one 4-byte
 * int per record, addressed by record id.
 */
package JalviRix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class database 
{
	private int mScore;
	private int mStar;
	short s;
	public int score1;
	
	public RecordStore rsStar = null;
	static final String LEVEL = "LEVEL";
	public RecordStore rsLEVEL = null;
	static final String Score = "Score";
	public RecordStore rsScore = null;
	public RecordStore rsdb = null;
    static final String Zuluxdb = "Shootout";
    
    public database()
    {
    	Open_db();
    	Open_LEVEL();
    	Open_Score();
    }
	
    // DataBase Function
    
   public void Open_db()
    {
    	try
		{
			rsdb = RecordStore.openRecordStore(Zuluxdb, true);
		}
		catch(Exception e)
		{}
    }
    public synchronized void INSERT_db(String insert)
    {
    	byte[] rec = insert.getBytes();
    	try
    	{
    		rsdb.addRecord(rec, 0, rec.length);
    	}
    	catch(Exception e)
    	{}
    }
    
    public int READ_db()
    {
    	score1 = 0;
    	try
    	{
    		int len;
    		byte[] recData = new byte[5];
    		// Reads ids 1 through the record count in turn, growing the buffer when a record is
    		// longer than it; each parse overwrites score1, so the last record wins, e.g. records
    		// "40" then "75" give 75.
    		for(int i = 1;i<=rsdb.getNumRecords();i++)
    		{
    			if(rsdb.getRecordSize(i) > recData.length)
    			{
    				recData = new byte[rsdb.getRecordSize(i)];
    			}
    			len = rsdb.getRecord(i, recData, 0);
    			score1 = Integer.parseInt(new String(recData,0,len));
    			
    			
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	// On an empty store this returns 0; on a bad record, the last record read before it.
    	return score1;
    }
    
 // Level Open Database Function
    
    public void Open_LEVEL()
    {
    	try
		{
			rsLEVEL = RecordStore.openRecordStore(LEVEL, true);
		}
		catch(Exception e)
		{}
    } 
    public synchronized void INSERT_LEVEL(String insert)
    {
    	byte[] rec = insert.getBytes();
    	try
    	{
    		rsLEVEL.addRecord(rec, 0, rec.length);
    	}
    	catch(Exception e)
    	{}
    }
    
    /**
     * Uses the same scan as READ_db, but score1 is not reset first, so on an empty store or a
     * failure at the first record it returns whatever score1 last held.
     */
    public int READ_LEVEL()
    {
    	try
    	{
    		int len;
    		byte[] recData = new byte[5];
    		for(int i = 1;i<=rsLEVEL.getNumRecords();i++)
    		{
    			if(rsLEVEL.getRecordSize(i) > recData.length)
    			{
    				recData = new byte[rsLEVEL.getRecordSize(i)];
    			}
    			len = rsLEVEL.getRecord(i, recData, 0);
    			score1 = Integer.parseInt(new String(recData,0,len));
    			
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	return score1;
    }
    
    public void Update_Level(String insert)
   	{
   		byte[] rec = insert.getBytes();
   		try
   		{
   			// Overwrites record id 1, which in a new store is the first one INSERT_LEVEL added,
   			// instead of appending.
   			rsLEVEL.setRecord(1, rec, 0, rec.length);
   		}catch (Exception update){}
   	}
	
    
    public void Open_Score()
    {
    	try
    	{
    		rsScore = RecordStore.openRecordStore(Score, true);
    		
    	}catch(Exception eOPEN_Score)
    	{}
    }
    
    /*----------------------------------------------------------------------*/
    /*-------------INSERT FUNCTION OF SCORE-------------*/
    public void INSERT_Score()
    {
    	// Creates six zero records so that ids 1 to 6 exist for READ_Score and Update_Score;
    	// calling it again on the same store adds six more.
    	int[] highscore = new int[6];
    	for(int i=0 ; i< highscore.length;i++)
    	{
    		highscore[i] = 0;
    	}
    	write_Score(highscore);
    }
   
    public void write_Score(int[] iData)
    {
    	try
    	{
    		ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
    		DataOutputStream strmDataType = new DataOutputStream(strmBytes);

    		for(int i = 0; i < iData.length; i++)
    		{
    			// Each int is written, copied into its own 4-byte record and the buffer reset, so
    			// element i lands in a separate record.
    			strmDataType.writeInt(iData[i]);
    			strmDataType.flush();
    			
    			byte[ ] record = strmBytes.toByteArray();
        		rsScore.addRecord( record, 0, record.length );
        		strmBytes.reset();
    		}

    		
    		strmBytes.close();
    		strmDataType.close();
    	}
    	catch(Exception eWrite){}
    }
    
    public int READ_Score(int SCORE)
    {
    	try
    	{
    		// A 50-byte buffer receives the record and readInt takes its first four bytes; if the
    		// id is missing, the exception leaves mScore at its previous value.
    		byte[] recData = new byte[50];
    		ByteArrayInputStream strmBytes = new ByteArrayInputStream(recData);
    		DataInputStream strmDataType = new DataInputStream(strmBytes);
    		rsScore.getRecord(SCORE, recData, 0);
    		mScore = strmDataType.readInt();
    		strmBytes.reset();
    		
    		strmBytes.close();
			strmDataType.close();
		
    	}catch(Exception eRead)
    	{
    	}
    	return mScore;
    }
    
    
    public void Update_Score(int value,int rec)
	{
		try
		{
			ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
    		DataOutputStream strmDataType = new DataOutputStream(strmBytes);
    		strmDataType.writeInt(value);
			strmDataType.flush();
			
			byte[ ] record = strmBytes.toByteArray();
    		rsScore.setRecord( rec, record, 0, record.length );
    		strmBytes.reset();
    		
    		strmBytes.close();
    		strmDataType.close();
		}catch (Exception update){}
	}
}
