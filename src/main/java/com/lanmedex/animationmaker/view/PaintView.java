/*
 * Records finger strokes into an offscreen ARGB bitmap and keeps each stroke as a ToolInterface in
 * static undo, redo and evicted-action lists that every instance shares. A touch-down builds a
 * fresh pen from the current type, size and style, and attaches a shape when the pen is Shapable.
 * On touch-up the pen is pushed onto the undo list and drawn into the bitmap. Undo and redo
 * rebuild the bitmap by copying the background bitmap, or making a blank one, and replaying the
 * recorded actions in order. After each commit, update() writes thumbnails and the current action
 * list back into EditActivity's static slide data at currSelection.
 */
package com.lanmedex.animationmaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lanmedex.animationmaker.Constant;
import com.lanmedex.animationmaker.EditActivity;
import com.lanmedex.animationmaker.interfac.PaintViewCallBack;
import com.lanmedex.animationmaker.interfac.Shapable;
import com.lanmedex.animationmaker.interfac.ShapesInterface;
import com.lanmedex.animationmaker.interfac.ToolInterface;
import com.lanmedex.animationmaker.interfac.UndoCommand;
import com.lanmedex.animationmaker.painttool.BlurPen;
import com.lanmedex.animationmaker.painttool.EmbossPen;
import com.lanmedex.animationmaker.painttool.Eraser;
import com.lanmedex.animationmaker.painttool.PlainPen;
import com.lanmedex.animationmaker.shape.Brush0;
import com.lanmedex.animationmaker.shape.Circle;
import com.lanmedex.animationmaker.shape.Curv;
import com.lanmedex.animationmaker.shape.DashPath;
import com.lanmedex.animationmaker.shape.Emboss;
import com.lanmedex.animationmaker.shape.Fill;
import com.lanmedex.animationmaker.shape.HeartPath;
import com.lanmedex.animationmaker.shape.Line;
import com.lanmedex.animationmaker.shape.Oval;
import com.lanmedex.animationmaker.shape.Pattern1;
import com.lanmedex.animationmaker.shape.Pattern10;
import com.lanmedex.animationmaker.shape.Pattern11;
import com.lanmedex.animationmaker.shape.Pattern12;
import com.lanmedex.animationmaker.shape.Pattern13;
import com.lanmedex.animationmaker.shape.Pattern2;
import com.lanmedex.animationmaker.shape.Pattern3;
import com.lanmedex.animationmaker.shape.Pattern4;
import com.lanmedex.animationmaker.shape.Pattern5;
import com.lanmedex.animationmaker.shape.Pattern6;
import com.lanmedex.animationmaker.shape.Pattern7;
import com.lanmedex.animationmaker.shape.Pattern8;
import com.lanmedex.animationmaker.shape.Pattern9;
import com.lanmedex.animationmaker.shape.Rectangle;
import com.lanmedex.animationmaker.shape.RhombusPath;
import com.lanmedex.animationmaker.shape.Square;
import com.lanmedex.animationmaker.shape.Star;
import com.lanmedex.animationmaker.shape.StarPath;
import com.lanmedex.animationmaker.shape.TrianglePath;
import com.lanmedex.animationmaker.utils.BitmapUtils;
import com.lanmedex.animationmaker.utils.Slide_Array;

import java.util.ArrayList;
import java.util.Iterator;

public class PaintView extends View implements UndoCommand {
    /**
     * These lists are static, so they outlive any single view and are shared by every PaintView;
     * clearAll empties them for all of them.
     */
    static ArrayList<ToolInterface> mUndoStack = new ArrayList<>();
    static ArrayList<ToolInterface> mRedoStack = new ArrayList<>();
    /**
     * Holds actions that push moved out of the undo list when trimming it; they can no longer be
     * undone individually.
     */
    static ArrayList<ToolInterface> mOldActionStack = new ArrayList<>();
    /**
     * Set once the first onSizeChanged has created the bitmap, so later size changes keep the
     * existing drawing.
     */
    boolean canvasIsCreated = false;
    /**
     * True between an ACTION_UP and the next event; onDraw then skips the live pen, because its
     * stroke is already in mBitmap.
     */
    private boolean isTouchUp = false;
    private int mBackGroundColor = Color.WHITE;
    /**
     * The bitmap that mCanvas draws into and onDraw shows; undo, redo, clearAll and setForeBitMap
     * replace it.
     */
    private Bitmap mBitmap = null;
    private int mBitmapHeight = 0;
    private Paint mBitmapPaint = null;
    private int mBitmapWidth = 0;
    private PaintViewCallBack mCallBack = null;
    private Canvas mCanvas = null;
    private ToolInterface mCurrentPainter = null;
    private ShapesInterface mCurrentShape = null;
    private int mCurrentShapeType = 0;
    private int mEraserSize = 5;
    /**
     * Background copy taken by setForeBitMap; undo and redo start each replay from a copy of it,
     * or from a blank bitmap when it is null.
     */
    private Bitmap mOrgBitMap = null;
    /**
     * 1 plain pen, 2 eraser, 3 blur pen, 4 emboss pen, as mapped in creatNewPen;
     * setCurrentPainterType turns any other value into 1.
     */
    int mPaintType = 1;
    private int mPenColor = Constant.brush_color;
    private int mPenSize = 10;
    private paintPadUndoStack mPaintUndoStack = null;
    /**
     * Passed to the undo-stack constructor as its size argument.
     */
    private int mStackedSize = 20;
    private Style mStyle = Style.STROKE;
    boolean IsZoom = false;

    /**
     * Undo history over the static lists; each entry is a pen object that can draw its stroke
     * again onto any Canvas, so state is restored by replay rather than by saved bitmaps.
     */
    public class paintPadUndoStack {
        private PaintView mPaintView = null;
        private int m_stackSize = 0;

        /**
         * Sets m_stackSize to 0, so the trimming branch in push stays off while it remains 0.
         */
        public paintPadUndoStack(PaintView paintView, int iSize) {
            this.mPaintView = paintView;
            this.m_stackSize = 0;
        }

        public boolean canRedo() {
            return PaintView.mRedoStack.size() > 0;
        }

        public boolean canUndo() {
            return PaintView.mUndoStack.size() > 0;
        }

        /**
         * Empties all three shared lists; the bitmap is left to the caller, as clearAll in the
         * outer class does.
         */
        public void clearAll() {
            try {
                PaintView.mRedoStack.clear();
                PaintView.mUndoStack.clear();
                PaintView.mOldActionStack.clear();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void clearRedo() {
            PaintView.mRedoStack.clear();
        }

        /**
         * Null actions are ignored. When m_stackSize is positive and the list has reached it, the
         * oldest entry moves to mOldActionStack first; with a size of 20 and 20 entries, entry 0
         * moves out and the new action becomes entry 19.
         */
        public void push(ToolInterface ti) {
            if (ti != null) {
                try {
                    if (this.m_stackSize > 0) {
                        if (PaintView.mUndoStack.size() == this.m_stackSize) {
                            PaintView.mOldActionStack.add(PaintView.mUndoStack.get(0));
                            PaintView.mUndoStack.remove(0);
                        }
                    }
                    PaintView.mUndoStack.add(ti);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Moves the newest redo entry back onto the undo list, then rebuilds the bitmap the same
         * way undo does; shows a toast when nothing is left to redo.
         */
        public void redo() {
            try {
                if (canRedo() && this.mPaintView != null) {
                    PaintView.mUndoStack.add(PaintView.mRedoStack.get(PaintView.mRedoStack.size() - 1));
                    PaintView.mRedoStack.remove(PaintView.mRedoStack.size() - 1);
                    // Without a background bitmap, a blank bitmap at the stored size is made and
                    // bound to mCanvas; setTempForeBitmap below then does nothing, because it
                    // ignores null.
                    if (PaintView.this.mOrgBitMap == null) {
                        this.mPaintView.creatCanvasBitmap(this.mPaintView.mBitmapWidth, this.mPaintView.mBitmapHeight);
                    }
                    this.mPaintView.setTempForeBitmap(this.mPaintView.mOrgBitMap);
                    Canvas c = this.mPaintView.mCanvas;
                    Iterator<ToolInterface> iterator = PaintView.mOldActionStack.iterator();
                    // Only the first evicted action is replayed, beneath all remaining undo
                    // entries.
                    if (iterator.hasNext()) {
                        iterator.next().draw(c);
                    }
                    for (ToolInterface ti : PaintView.mUndoStack) {
                        ti.draw(c);
                    }
                    this.mPaintView.invalidate();
                    // Refreshes the slide thumbnails and the saved path list in EditActivity.
                    update();
                    return;
                }
                Toast.makeText(PaintView.this.getContext(), "Can't Redo More.", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                String.valueOf(ex);
            }
        }

        /**
         * Appends every action to the undo list in order, then draws them; the redo history is
         * left as it is.
         */
        public void paste(ArrayList<ToolInterface> array) {
            int k = 0;
            while (k < array.size()) {
                try {
                    PaintView.mUndoStack.add(array.get(k));
                    k++;
                } catch (Exception ex) {
                    String.valueOf(ex);
                    return;
                }
            }
            // Only the pasted actions are drawn; strokes already on the bitmap stay as they are.
            Canvas c = this.mPaintView.mCanvas;
            for (ToolInterface ti : array) {
                ti.draw(c);
            }
            this.mPaintView.invalidate();
            update();
        }

        @Override
        public String toString() {
            return "canUndo" + canUndo();
        }

        /**
         * The newest undo entry moves to the redo list, and the picture is rebuilt from the
         * background, the first evicted action and all remaining undo entries, oldest first. For
         * example, with actions A, B, C, undo leaves A and B drawn and C ready to redo.
         */
        public void undo() {
            if (!canUndo() || this.mPaintView == null) {
                Toast.makeText(PaintView.this.getContext(), "Can't Undo More.", Toast.LENGTH_SHORT).show();
            } else {
                PaintView.mRedoStack.add(PaintView.mUndoStack.get(PaintView.mUndoStack.size() - 1));
                PaintView.mUndoStack.remove(PaintView.mUndoStack.size() - 1);
                if (PaintView.this.mOrgBitMap == null) {
                    this.mPaintView.creatCanvasBitmap(this.mPaintView.mBitmapWidth, this.mPaintView.mBitmapHeight);
                }
                this.mPaintView.setTempForeBitmap(this.mPaintView.mOrgBitMap);
                Canvas c = this.mPaintView.mCanvas;
                Iterator<ToolInterface> iterator = PaintView.mOldActionStack.iterator();
                if (iterator.hasNext()) {
                    iterator.next().draw(c);
                }
                for (ToolInterface ti : PaintView.mUndoStack) {
                    ti.draw(c);
                }
                this.mPaintView.invalidate();
                update();
            }
        }
    }

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Creates a blank ARGB_8888 bitmap and binds mCanvas to it. Bitmap.createBitmap throws for a
     * zero width or height, which is caught and leaves mBitmap unchanged, so this needs the size
     * that onSizeChanged stores.
     */
    private void creatCanvasBitmap(int w, int h) {
        try {
            this.mBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
            this.mCanvas.setBitmap(this.mBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: mCanvas and the undo stack must exist before creatNewPen, and the initial
     * types select a plain pen with a Curv shape.
     */
    private void init() {
        try {
            this.mCanvas = new Canvas();
            this.mBitmapPaint = new Paint(Paint.DITHER_FLAG);
            this.mPaintUndoStack = new paintPadUndoStack(this, this.mStackedSize);
            this.mPaintType = 1;
            this.mCurrentShapeType = 1;
            creatNewPen();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Frees the pixels and nulls the field; a bitmap that is already recycled is left alone.
     */
    private void recycleMBitmap() {
        try {
            if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
                this.mBitmap.recycle();
                this.mBitmap = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as recycleMBitmap, but for the background copy that undo and redo start from.
     */
    private void recycleOrgBitmap() {
        try {
            if (this.mOrgBitMap != null && !this.mOrgBitMap.isRecycled()) {
                this.mOrgBitMap.recycle();
                this.mOrgBitMap = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the shape for the current shape type and attaches it to the pen; pens that aren't
     * Shapable get no shape. Type 12 gives Circle and type 16 gives Pattern1. For a type outside 1
     * to 28, mCurrentShape keeps its earlier value, and that shape is attached again.
     */
    private void setShape() {
        try {
            if (this.mCurrentPainter instanceof Shapable) {
                switch (this.mCurrentShapeType) {
                    case 1:
                        this.mCurrentShape = new Curv((Shapable) this.mCurrentPainter);
                        break;
                    case 2:
                        this.mCurrentShape = new Brush0((Shapable) this.mCurrentPainter);
                        break;
                    case 3:
                        this.mCurrentShape = new DashPath((Shapable) this.mCurrentPainter);
                        break;
                    case 4:
                        this.mCurrentShape = new Emboss((Shapable) this.mCurrentPainter);
                        break;
                    case 5:
                        this.mCurrentShape = new Fill((Shapable) this.mCurrentPainter);
                        break;
                    case 6:
                        this.mCurrentShape = new HeartPath((Shapable) this.mCurrentPainter);
                        break;
                    case 7:
                        this.mCurrentShape = new StarPath((Shapable) this.mCurrentPainter);
                        break;
                    case 8:
                        this.mCurrentShape = new TrianglePath((Shapable) this.mCurrentPainter);
                        break;
                    case 9:
                        this.mCurrentShape = new RhombusPath((Shapable) this.mCurrentPainter);
                        break;
                    case 10:
                        this.mCurrentShape = new Line((Shapable) this.mCurrentPainter);
                        break;
                    case 11:
                        this.mCurrentShape = new Square((Shapable) this.mCurrentPainter);
                        break;
                    case 12:
                        this.mCurrentShape = new Circle((Shapable) this.mCurrentPainter);
                        break;
                    case 13:
                        this.mCurrentShape = new Rectangle((Shapable) this.mCurrentPainter);
                        break;
                    case 14:
                        this.mCurrentShape = new Oval((Shapable) this.mCurrentPainter);
                        break;
                    case 15:
                        this.mCurrentShape = new Star((Shapable) this.mCurrentPainter);
                        break;
                    case 16:
                        this.mCurrentShape = new Pattern1((Shapable) this.mCurrentPainter);
                        break;
                    case 17:
                        this.mCurrentShape = new Pattern2((Shapable) this.mCurrentPainter);
                        break;
                    case 18:
                        this.mCurrentShape = new Pattern3((Shapable) this.mCurrentPainter);
                        break;
                    case 19:
                        this.mCurrentShape = new Pattern4((Shapable) this.mCurrentPainter);
                        break;
                    case 20:
                        this.mCurrentShape = new Pattern5((Shapable) this.mCurrentPainter);
                        break;
                    case 21:
                        this.mCurrentShape = new Pattern6((Shapable) this.mCurrentPainter);
                        break;
                    case 22:
                        this.mCurrentShape = new Pattern7((Shapable) this.mCurrentPainter);
                        break;
                    case 23:
                        this.mCurrentShape = new Pattern8((Shapable) this.mCurrentPainter);
                        break;
                    case 24:
                        this.mCurrentShape = new Pattern9((Shapable) this.mCurrentPainter);
                        break;
                    case 25:
                        this.mCurrentShape = new Pattern10((Shapable) this.mCurrentPainter);
                        break;
                    case 26:
                        this.mCurrentShape = new Pattern11((Shapable) this.mCurrentPainter);
                        break;
                    case 27:
                        this.mCurrentShape = new Pattern12((Shapable) this.mCurrentPainter);
                        break;
                    case 28:
                        this.mCurrentShape = new Pattern13((Shapable) this.mCurrentPainter);
                        break;
                    default:
                        break;
                }
                ((Shapable) this.mCurrentPainter).setShap(this.mCurrentShape);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Appends and draws copied actions; the work is done in paintPadUndoStack.paste.
     */
    public void paste(ArrayList<ToolInterface> array) {
        this.mPaintUndoStack.paste(array);
    }

    @Override
    public boolean canRedo() {
        return this.mPaintUndoStack.canRedo();
    }

    @Override
    public boolean canUndo() {
        return this.mPaintUndoStack.canUndo();
    }

    /**
     * With true, both bitmaps are dropped and a blank one of the first measured size is bound to
     * mCanvas. In either case the shared undo, redo and evicted lists are emptied for every
     * PaintView.
     */
    public void clearAll(boolean isClearBitmap) {
        if (isClearBitmap) {
            try {
                recycleMBitmap();
                recycleOrgBitmap();
                creatCanvasBitmap(this.mBitmapWidth, this.mBitmapHeight);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        this.mPaintUndoStack.clearAll();
        invalidate();
    }

    /**
     * Runs on each ACTION_DOWN, so every stroke gets its own pen object; the undo list holds these
     * objects, and reusing one pen would make entries share state. Size comes from mEraserSize or
     * mPenSize, and colour from Constant.brush_color at this moment.
     */
    void creatNewPen() {
        try {
            switch (this.mPaintType) {
                case 2:
                    this.mCurrentPainter = new Eraser(this.mEraserSize);
                    break;
                case 3:
                    this.mCurrentPainter = new BlurPen(this.mPenSize, Constant.brush_color, this.mStyle);
                    break;
                case 4:
                    this.mCurrentPainter = new EmbossPen(this.mPenSize, Constant.brush_color, this.mStyle);
                    break;
                default:
                    this.mCurrentPainter = new PlainPen(this.mPenSize, Constant.brush_color, this.mStyle);
                    break;
            }
            setShape();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getBackGroundColor() {
        return this.mBackGroundColor;
    }

    /**
     * Encodes the current drawing bitmap through BitmapUtils.
     */
    public byte[] getBitmapArry() {
        return BitmapUtils.bitampToByteArray(this.mBitmap);
    }

    public int getCurrentPainter() {
        return this.mPaintType;
    }

    /**
     * Reads Constant.brush_color, the value creatNewPen uses, not mPenColor.
     */
    public int getPenColor() {
        return Constant.brush_color;
    }

    public int getPenSize() {
        return this.mPenSize;
    }

    /**
     * Renders the view, bitmap plus any live stroke, through the drawing cache and copies the
     * result, then recycles the cache bitmap. The copy must be made first, because the cache
     * pixels are gone after recycle. Returns null on failure.
     */
    public Bitmap getSnapShoot() {
        try {
            setDrawingCacheEnabled(true);
            buildDrawingCache(true);
            Bitmap bitmap = getDrawingCache(true);
            Bitmap bmOverlay = BitmapUtils.duplicateBitmap(bitmap);
            if (!(bitmap == null || bitmap.isRecycled())) {
                bitmap.recycle();
            }
            setDrawingCacheEnabled(false);
            return bmOverlay;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * EditActivity.closeView() runs on every redraw. The committed bitmap is drawn first, then the
     * live stroke on top while the finger is down; the eraser is skipped because ACTION_MOVE
     * writes it straight into mBitmap.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            EditActivity.closeView();
            canvas.drawBitmap(this.mBitmap, 0.0f, 0.0f, this.mBitmapPaint);
            if (!(this.isTouchUp || this.mPaintType == 2)) {
                this.mCurrentPainter.draw(canvas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first size creates the bitmap; its width and height are kept for the blank bitmaps
     * that clearAll, undo and redo create later.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            if (!this.canvasIsCreated) {
                this.mBitmapWidth = w;
                this.mBitmapHeight = h;
                creatCanvasBitmap(w, h);
                this.canvasIsCreated = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * While zoom is on, false is returned so the touch isn't consumed here. Each event clears
     * isTouchUp, so onDraw shows the live stroke again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (this.IsZoom) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            this.isTouchUp = false;
            // Other actions are consumed and ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Rebinds mCanvas in case mBitmap was replaced without rebinding, as
                    // setForeBitMap does.
                    this.mCanvas.setBitmap(this.mBitmap);
                    creatNewPen();
                    this.mCurrentPainter.touchDown(x, y);
                    // A new stroke drops the redo history, so redo can't bring back actions that
                    // were drawn over.
                    this.mPaintUndoStack.clearRedo();
                    this.mCallBack.onTouchDown();
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // The pen is pushed before touchUp; the list holds the same object, so
                    // whatever touchUp changes is also what undo and redo replay.
                    if (this.mCurrentPainter.hasDraw()) {
                        this.mPaintUndoStack.push(this.mCurrentPainter);
                        if (this.mCallBack != null) {
                            this.mCallBack.onHasDraw();
                        }
                    }
                    this.mCurrentPainter.touchUp(x, y);
                    // Commits the finished stroke into mBitmap; isTouchUp then keeps onDraw from
                    // drawing it a second time.
                    this.mCurrentPainter.draw(this.mCanvas);
                    invalidate();
                    this.isTouchUp = true;
                    update();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    this.mCurrentPainter.touchMove(x, y);
                    // Eraser strokes are written into the bitmap as the finger moves, since onDraw
                    // never draws the eraser itself.
                    if (this.mPaintType == 2) {
                        this.mCurrentPainter.draw(this.mCanvas);
                    }
                    invalidate();
                    return true;
                default:
                    return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Removing and then inserting at currSelection replaces one element and keeps the list order.
     * bitmapIDs gets a snapshot of bg_layout, bitmapTempIDs one of the drawing view, and
     * mSlide_Array a new Slide_Array holding a copy of the undo list.
     */
    public void update() {
        EditActivity.bitmapIDs.remove(EditActivity.currSelection);
        EditActivity.bitmapIDs.add(EditActivity.currSelection, loadBitmapFromView(EditActivity.bg_layout));
        EditActivity.imageAdapter.notifyDataSetChanged();

        EditActivity.bitmapTempIDs.remove(EditActivity.currSelection);
        EditActivity.bitmapTempIDs.add(EditActivity.currSelection, loadBitmapFromView(EditActivity.drawing));

        EditActivity.temp_getDrawpath_List = new ArrayList<>();
        // The slide's path list is replaced by the undo stack, so undoing every action leaves
        // the slide empty.
        for (int i = 0; i < mUndoStack.size(); i++) {
            EditActivity.temp_getDrawpath_List.add(mUndoStack.get(i));
        }
        Slide_Array mSlide_Array_Cat = new Slide_Array();
        mSlide_Array_Cat.setDrawpath_List(EditActivity.temp_getDrawpath_List);
        EditActivity.mSlide_Array.set(EditActivity.currSelection, mSlide_Array_Cat);
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's size. A view with no measured height
     * is first measured with no limits and laid out at 0,0 with that size; otherwise its current
     * bounds are reused. Returns null when this fails, for example when the measured width is
     * zero.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap bitmap = null;
        try {
            if (v.getMeasuredHeight() <= 0) {
                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                v.draw(c);
            } else {
                bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Config.ARGB_8888);
                Canvas c2 = new Canvas(bitmap);
                v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                v.draw(c2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    @Override
    public void redo() {
        if (this.mPaintUndoStack != null) {
            this.mPaintUndoStack.redo();
        }
    }

    /**
     * Sets the plain pen, a black pen colour and a white background; the pen type applies from the
     * next touch-down, when creatNewPen runs.
     */
    public void resetState() {
        try {
            setCurrentPainterType(1);
            setPenColor(Color.BLACK);
            setBackGroundColor(Color.WHITE);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Stores the colour that getBackGroundColor returns and asks for a redraw.
     */
    public void setBackGroundColor(int c) {
        this.mBackGroundColor = c;
        invalidate();
    }

    public void setCallBack(PaintViewCallBack callbacks) {
        this.mCallBack = callbacks;
    }

    /**
     * For example, 3 selects the blur pen and 9 falls back to 1, the plain pen. The choice applies
     * at the next touch-down.
     */
    public void setCurrentPainterType(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                this.mPaintType = type;
                return;
            default:
                this.mPaintType = 1;
                return;
        }
    }

    /**
     * setShape reads this on the next creatNewPen, so the shape changes with the next stroke.
     */
    public void setCurrentShapType(int s) {
        Log.e("ShapeType", "" + s);
        this.mCurrentShapeType = s;
    }

    /**
     * While true, onTouchEvent returns false without drawing.
     */
    public void setZoom(boolean IsZoom) {
        this.IsZoom = IsZoom;
    }

    /**
     * Size used for the next Eraser that creatNewPen builds.
     */
    public void setEraserSize(int size) {
        this.mEraserSize = size;
    }

    /**
     * Takes ownership of bitmap1: the current bitmaps are recycled, mBitmap becomes a copy made
     * with the view's width and height, mOrgBitMap becomes a second copy kept as the undo and redo
     * background, and bitmap1 is recycled, so callers must not use it afterwards. mCanvas is
     * rebound on the next touch-down.
     */
    public void setForeBitMap(Bitmap bitmap1) {
        if (bitmap1 != null) {
            recycleMBitmap();
            recycleOrgBitmap();
        }
        this.mBitmap = BitmapUtils.duplicateBitmap(bitmap1, getWidth(), getHeight());
        this.mOrgBitMap = BitmapUtils.duplicateBitmap(this.mBitmap);
        if (!(bitmap1 == null || bitmap1.isRecycled())) {
            bitmap1.recycle();
        }
        invalidate();
    }

    /**
     * Stored only; pens take their colour from Constant.brush_color.
     */
    public void setPenColor(int c) {
        this.mPenColor = c;
    }

    public void setPenSize(int size) {
        this.mPenSize = size;
    }

    public void setPenStyle(Style style) {
        this.mStyle = style;
    }

    /**
     * Swaps in a copy of bitmap1 as the drawing bitmap and binds mCanvas to it, without touching
     * bitmap1 or mOrgBitMap; a null argument changes nothing. Undo and redo pass mOrgBitMap here
     * to start each replay.
     */
    public void setTempForeBitmap(Bitmap bitmap1) {
        if (bitmap1 != null) {
            try {
                recycleMBitmap();
                this.mBitmap = BitmapUtils.duplicateBitmap(bitmap1);
                if (!(this.mBitmap == null || this.mCanvas == null)) {
                    this.mCanvas.setBitmap(this.mBitmap);
                    invalidate();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Debug text showing the pen and the undo state.
     */
    @Override
    public String toString() {
        return "mPaint" + this.mCurrentPainter + this.mPaintUndoStack;
    }

    /**
     * mPaintUndoStack stays null if init stopped before creating it, so the call is skipped in
     * that case.
     */
    @Override
    public void undo() {
        if (this.mPaintUndoStack != null) {
            this.mPaintUndoStack.undo();
        }
    }
}
