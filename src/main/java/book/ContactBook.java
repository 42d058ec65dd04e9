/*
 * Holds the fields of one book row as plain getters and setters, with no checks. In the adapter
 * shown, `id` identifies the row in database updates, `date` holds how many times the row was
 * read, `star` is 1 when starred and 0 when not, and `userName` is the text displayed. Unset ints
 * read as 0 and unset strings as null.
 */
package book;

public class ContactBook {
	/**
	 * Stores and returns `read` unchanged; the setters below all work the same way.
	 */
	public void setREAD(int READ){
		read=READ;		
	}
	
	public int getREAD(){
		return read;
	}
	
	public void setDel(int Del) {
		del=Del;
		
	}	
	
	public int getDel() {
		return del;
		
	}
		public void setLike(int Like) {
		like=Like;
		
	}	
	
	public int getLike() {
		return like;
		
	}	
	
	public void setStar(int Star) {
		star=Star;
		
		}
	public int getStar() {
		return star;
		
	}
	public void setDate(int Date) {
		date=Date;
																}
	public int getDate() {
		return date;
		
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	
	}
		/*
         * Tag
         */
        
        public void setTag(int Tag)
        {
        		tag = Tag;	
        	
        	
        }
        public int getTag()
        {
        	return tag;
        	
        }
        
        public void setCounter(int Counter)
        {
        		counter=Counter;
        	
        }
        public int getCounter()
        {
        	return counter;
        	
        }
	    public String getTEXT()
        {
        	return text;
        	
        }

        public void setTEXT(String TEXT)
        {
        	text=TEXT;
        	
        }
    	public String getConfig()
        {
    	return myconfig;
    	
        }

        public void setConfig(String Config)
        {
        	myconfig=Config;
        	
        }
	public String getUserName() {
		return username;
	}

	public void setUserName(String UserName) {
		username = UserName; 

	}

	public String getUserID() {
		return userid;
	}

	public void setUserID(String UserID) {
		userid = UserID; 

	}
	

	/**
	 * Fields are declared after the accessors; the position makes no difference to Java.
	 */
	private int id;
	private int del;
		private int like;
	private int star;
	private int date;
	private String myconfig;
	private int read;
	private int counter;
	private String username;
	private String userid;
		private String text;
		private int tag;

}
