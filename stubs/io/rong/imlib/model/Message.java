/*
 * Stand-in for Rong Cloud's message model (io.rong.imlib.model.Message), which no registry serves.
 * The app only passes it through its receive listener.
 */
package io.rong.imlib.model;

/**
 * Empty, unlike Rong's Message, which carries content and sender.
 */
public class Message {
}
