/*
 * Holds a single read-only receipt state, by default one built entirely from defaults.
 */
package chat.receipt

class MessageReceiptStateHolder(val state: MessageReceiptState = MessageReceiptState())
