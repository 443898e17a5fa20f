/*
 * Writes and reads nullable values in a Parcel using an int flag before each value: 1 means the
 * value follows and 0 means null with nothing following. Parcel data is positional, so values must
 * be read in the same order and with the same types as they were written.
 */
package com.calravo.imlib.core.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel读写工具类
 */
public class ParcelUtils {

    public static void writeNullableString(Parcel out,String content){
        if(null !=content){
            // The flag tells the reader whether a value follows.
            out.writeInt(1);
            out.writeString(content);
        }else{
            out.writeInt(0);
        }
    }
    
    public static void writeNullableLong(Parcel out,Long l){
        if(null !=l){
            out.writeInt(1);
            out.writeLong(l);
        }else{
            out.writeInt(0);
        }
    }
    
    public static void writeNullableInt(Parcel out,Integer i){
        if(null !=i){
            out.writeInt(1);
            out.writeInt(i);
        }else{
            out.writeInt(0);
        }
    }
    
    public static void writeNullableFloat(Parcel out,Float f){
        if(null !=f){
            out.writeInt(1);
            out.writeFloat(f);
        }else{
            out.writeInt(0);
        }
    }
    
    public static Float readNullableFloat(Parcel in){
        // Any flag other than 1 returns null and reads nothing further.
        int ok = in.readInt();
        if(ok==1){
           return in.readFloat();
        }else{
            return null;
        }
    }
    
    public static Integer readNullableInt(Parcel in){
        int ok = in.readInt();
        if(ok==1){
           return in.readInt();
        }else{
            return null;
        }
    }
    
    public static Long readNullableLong(Parcel in){
        int ok = in.readInt();
        if(ok==1){
           return in.readLong();
        }else{
            return null;
        }
    }
    
    public static String readNullableString(Parcel in){
        int ok = in.readInt();
        if(ok==1){
           return in.readString();
        }else{
            return null;
        }
    }
    
    public static <T extends Parcelable> T readNullableParcelable(Parcel in,Class<T> clz){
        int ok = in.readInt();
        if(ok==1){
           // The class loader of clz is used to find the Parcelable's creator.
           return in.readParcelable(clz.getClassLoader());
        }else{
            return null;
        }
    }
    
    public static <T extends Parcelable> void writeNullableParcelable(Parcel out,T p){
        if(null !=p){
            out.writeInt(1);
            // Flags 0 writes the object with no extra write flags.
            out.writeParcelable(p,0);
        }else{
            out.writeInt(0);
        }
    }
    
    /**
     * Unlike the other readers, a null written by writeNullableBoolean comes back as false rather
     * than null.
     */
    public static Boolean readNullableBoolean(Parcel in){
        int ok = in.readInt();
        if(ok==1){
           return in.readInt()==1?true:false;
        }
        
        return false;
    }
    
    public static void writeNullableBoolean(Parcel out,Boolean b){
        if(null !=b){
            out.writeInt(1);
            // The boolean is stored as an int, 1 for true and 0 for false, after the presence
            // flag.
            out.writeInt(b?1:0);
        }else{
            out.writeInt(0);
        }
    }
}
