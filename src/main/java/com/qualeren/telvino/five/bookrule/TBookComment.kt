/*
 * Holds a comment count together with an id, both kept as strings.
 */
package com.qualeren.telvino.five.bookrule

data class TBookComment(val count: String, val id: String)
