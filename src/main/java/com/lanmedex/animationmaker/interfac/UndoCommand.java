/*
 * Contract for an undoable action that reports and performs undo and redo.
 */
package com.lanmedex.animationmaker.interfac;

public interface UndoCommand{

    public boolean canUndo();

    public void undo();

    public boolean canRedo();

    public void redo();
}
