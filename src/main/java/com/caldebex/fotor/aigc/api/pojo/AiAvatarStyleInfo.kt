/*
 * Style id, name and type id, each empty by default, Serializable for nesting.
 */
package com.caldebex.fotor.aigc.api.pojo

class AiAvatarStyleInfo(var id: String = "", var name: String = "",var typeId: String = "") : java.io.Serializable {

}
