/*
 * Mutable holder for a byte payload plus separate length and count values, adding these to
 * RangeBase; its accessors read and assign fields directly, with no validation.
 */
package app.data;

public class PayloadRecord extends RangeBase{
    public byte[] payload;
    /**
     * Stored independently of payload.length, so nothing here keeps the two in agreement.
     */
    public long length;
    public int count;

    public byte[] getPayload(){
        return payload;
    }

    public long getLength(){
        return length;
    }

    public int getCount(){
        return count;
    }
    /**
     * Keeps the caller's array reference, so later changes to that array show through getPayload.
     */
    public void setPayload(byte[] payload){
        this.payload = payload;
    }
    public void setLength(long length){
        this.length = length;
    }
    public void setCount(int count){
        this.count = count;
    }
}
