/*
 * Stand-in for Rong Cloud's user model (io.rong.imlib.model.UserInfo), which no registry serves.
 */
package io.rong.imlib.model;

public class UserInfo {
}
