/*
 * Draws one page of laid-out text lines on a plain View, taking the paints and left margin from
 * the shared PageRender; setTextContent swaps the page and asks for a redraw.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.drabeza.bookread.read.page.PageRender;
import com.drabeza.bookread.read.page.TextLine;
import com.drabeza.bookread.read.page.TextPage;

import java.util.List;

public class BookTextView extends View {

   private TextPage mCurTxtPage;

   public BookTextView(Context context) {
      super(context);
      initView();
   }

   public BookTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView();
   }

   public BookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      drawContent(canvas);

   }

   /**
    * Nothing is drawn for a null page, a null line list or a null line. Each line is drawn at the
    * margin with its baseline at lineTop minus the font's top metric, which is negative: lineTop
    * 100 and top -30 put the baseline at 130, so the glyph tops sit at the line top. Title lines
    * get their own paint.
    */
   private void drawContent(Canvas canvas) {
      if (mCurTxtPage == null) return;
      List<TextLine> lines = mCurTxtPage.getLines();
      if (lines == null) return;
      float fontTop = PageRender.get().getTextPaint().getFontMetrics().top;
      int marginWidth = PageRender.get().getMarginWidth();
      for (TextLine textLine : lines) {
         if (textLine == null) continue;
         canvas.drawText(textLine.getText(), marginWidth, textLine.getLineTop() - fontTop, PageRender.get().getPaint(textLine.isTitle()));
      }
   }

   private void initView() {

   }

   public void setTextContent(TextPage curTextPage) {
      mCurTxtPage = curTextPage;
      invalidate();
   }
}
