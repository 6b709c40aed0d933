/*
 * Kinds of target for a downloaded sound.
 */
package com.landetor.core.download

enum class SetAsType (val type:Int,val span: Int){
    RINGTONE(0,1),
    CONTACT(1,2),
    ALARM(2,2),
    NOTIFICATION(3,3),
    NONE(4,4),
    DOWNLOAD(5,5);

companion object{
    /**
     * Unknown codes make first throw NoSuchElementException.
     */
    fun valueOf(type: Int):SetAsType{
        return values().first {it.type==type}
    }
}
}
