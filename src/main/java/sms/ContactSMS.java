/*
 * Holds one message row as plain fields: id, tag, like, pos and num as ints, and name and send as
 * strings, each with its own getter and setter.
 */
package sms;

public class ContactSMS {
	private int id, tag,like,pos;
	private String name;
	private String send;
	private int num; 

	public int getId() {
		return id;
	}
	
	public int getnum() {
		return num;
	}
	

	/**
	 * Decimal text of id, so 42 gives "42".
	 */
	public String getIdInString() {
		return Integer.toString(id);
	}

	public String getName() {
		return name;
	}

	public String getSend() {
		return send;
	}

	public int getTag() {
		return tag;
	}
	public int getlike() {
		return like;
	}
	public int getpos() {
		return pos;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSend(String send) {
		this.send = send;
	}

	public void setTag(int tag) {
		this.tag= tag;
	}
	public void setNum(int num) {
		this.num= num;
	}
	public void setlike(int like) {
		this.like= like;
	}
	
	public void setpos(int pos) {
		this.pos= pos;
	}
	
	

}
