/*
 * Callback pair for removing an entry by index, or saving text content at an index.
 */
package com.cysato.taimengbao.interfaces;

public interface SaveEditListener {
    void removeEdit(int index);
    void SaveEdit(int index, String content);
}
