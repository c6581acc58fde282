/*
 * Draws a TextView's text itself, one character at a time, so that lines stretch to the measured
 * view width. onDraw takes the line breaks from the superclass Layout and sends each line to
 * drawJustifiedLine, drawSpacedText or drawIndentedLine. These methods read and write shared
 * fields such as baselineY, lineWidth and letterSpacing, which resetState clears at the start of
 * every draw. The gap returned by drawJustifiedLine is stored in letterSpacing and reused by later
 * drawSpacedText calls in the same pass. The second-to-last and last lines are drawn together in
 * one step, which may move one character from the first of them to the last.
 */
package com.sydario.view;

import app.crypt.strings.StringDecoder;
import app.asset.crypto.LogUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jni.strings.NativeStringDecoder;

/**
 * onDraw never calls super.onDraw, so TextView's normal text rendering is replaced entirely by the
 * per-character drawing below.
 */
public class JustifiedTextView extends TextView {

  /**
   * Measured width, set on each draw; justification spreads each line's spare room up to this
   * width.
   */
  private int viewWidth;
  /**
   * Desired width of the current line's text, measured before the line is drawn and used to
   * compute the justification gap.
   */
  private float lineWidth;

  /**
   * Per-character gap carried from line to line: set from drawJustifiedLine's result, then read,
   * clamped and possibly shrunk by drawSpacedText.
   */
  private float letterSpacing = 0;
  /**
   * baselineY is the y of the line being drawn, currentLine advances in step with the loop index
   * in onDraw, and lineCount comes from the Layout.
   */
  private int baselineY, currentLine = 0, lineCount;
  private int lineStart;
  private int lineEnd;
  private int lineHeight;
  /**
   * Index of the line after currentLine; when it is the last line, the final two lines are drawn
   * together.
   */
  private int nextLine = 0;
  private int nextLineStart;
  private int nextLineEnd;
  /**
   * Text of the line being drawn, possibly shortened by one character in the final pair;
   * secondPart holds the last line's text.
   */
  private String firstPart;
  private String secondPart;

  public JustifiedTextView(Context context) {
    super(context);
  }

  public JustifiedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public JustifiedTextView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Needs API 21 because the four-argument TextView constructor exists only from that level.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public JustifiedTextView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  // True for lines starting with a digit followed by a dot, e.g. "1."
  private boolean isNumberedItem(String text) {
    if (text == null) {
      return false;
    }

    // Needs more than two characters, so "1." alone gives false while "1. a" gives true; only a
    // single leading digit counts, so "10." fails because its second character is '0'.
    if (!text.isEmpty() && text.length() > 2) {
      return Character.isDigit(text.charAt(0)) && text.charAt(1) == '.';
    }

    return false;
  }

  /**
   * Layout line ranges include a paragraph's closing newline, so false marks a paragraph's final
   * line, which callers leave unjustified; null or empty text also gives false.
   */
  private boolean hasNoTrailingNewline(String text) {
    return text != null && text.length() != 0 && text.charAt(text.length()
        - 1) != '\n';
  }

  // Draws the text character by character using the current letter spacing
  private void drawSpacedText(Canvas canvas, String text, float startX) {
    float currentX = startX;
    float spacing = this.letterSpacing;

    // A negative gap is clamped to zero and written back to letterSpacing before adjustSpacing may
    // shrink it, so the reduced value persists for later lines in this draw.
    if (spacing < 0) {
      spacing = 0;
    }

    this.letterSpacing = spacing;
    this.letterSpacing = this.adjustSpacing(text, startX, spacing);

    for (int i = 0; i < text.length(); ++i) {
      String charStr = String.valueOf(text.charAt(i));
      float charWidth = StaticLayout.getDesiredWidth(charStr, this.getPaint());
      // Draws at the baselineY field rather than a parameter, so callers must move baselineY
      // before drawing the next line.
      canvas.drawText(charStr, currentX, this.baselineY, this.getPaint());
      currentX += charWidth + this.letterSpacing;
    }
  }

  /**
   * Draws the first two characters, such as "1.", at x = 0 without spacing, then places the rest
   * after their summed widths. The rest is justified against the whole line's lineWidth unless it
   * ends a paragraph or is the last line, in which case it uses the carried letterSpacing. Text
   * shorter than two characters draws nothing.
   */
  private void drawIndentedLine(Canvas canvas, String text, float startY) {
    if (text != null && !text.isEmpty() && text.length() >= 2) {
      String indentPart = text.substring(0, 2);
      String restPart = text.substring(2);
      canvas.drawText(indentPart, 0, startY, this.getPaint());
      String firstChar = indentPart.substring(0, 1);
      String secondChar = indentPart.substring(1, 2);
      float startX = StaticLayout.getDesiredWidth(firstChar, this.getPaint())
          + StaticLayout.getDesiredWidth(secondChar, this.getPaint());
      if (this.hasNoTrailingNewline(restPart) && this.currentLine
          != this.lineCount - 1) {
        this.letterSpacing = this.drawJustifiedLine(canvas, restPart,
            this.lineWidth, this.baselineY, startX);
      } else {
        this.drawSpacedText(canvas, restPart, startX);
      }
    }

  }

  // Draws a justified line (distributes spaces evenly)
  // Uses String indexing
  private float drawJustifiedLine(Canvas canvas, String line, float lineWidth,
      int baseY, float startX) {
    // For lines longer than three characters that start with two spaces, the first three
    // characters are dropped and a string from StringDecoder is drawn at startX instead; x then
    // advances by the width of another decoded string.
    if (this.hasLeadingSpaces(line)) {

      // Draw indentation
      TextPaint paint = this.getPaint();
      canvas.drawText(StringDecoder.decodeAndDecrypt(new byte[]{}, 143), startX, baseY,
          paint);

      // Calculate width of the indentation characters
      TextPaint paint2 = this.getPaint();
      float indentWidth = StaticLayout.getDesiredWidth(
          NativeStringDecoder.decodeString(
              new byte[]{}, 27), paint2);

      // Move position after indentation
      startX += indentWidth;

      // Skip the first three characters of the line
      line = line.substring(3);
    }
    // Calculate number of spaces to distribute
    int lineLength = line.length();
    // There is one gap between each pair of adjacent characters, so an 11-character line has 10
    // gaps; lineWidth was measured on the untrimmed line, so the trims here do not change it.
    int spaces = lineLength - 1;

    // Handle special double full-width space indentation
    int extraSpaces;
    // 12288 is U+3000, the full-width space. Two of them are drawn as one block without spacing,
    // and the loop below starts after them, though they still count in spaces.
    if (line.length() > 2 && line.charAt(0) == 12288 && line.charAt(1)
        == 12288) {

      // Extract the double full-width spaces
      String indent = line.substring(0, 2);

      // Calculate width of the double space
      float indentWidth = StaticLayout.getDesiredWidth(indent, this.getPaint());

      // Draw the double full-width spaces
      canvas.drawText(indent, startX, baseY, this.getPaint());
      extraSpaces = 2;
      startX += indentWidth;
    } else {
      extraSpaces = 0;
    }

    // Calculate how much extra space to distribute between characters
    float extraSpaceBetweenWords = ((float) this.viewWidth - lineWidth) / (float)
        spaces;
    int i = extraSpaces;

    // Draw the rest of the line with justified spacing
    for (int tl = line.length(); i < tl; ++i) {
      String charStr = String.valueOf(line.charAt(i));
      float charWidth = StaticLayout.getDesiredWidth(charStr, this.getPaint());
      canvas.drawText(charStr, startX, baseY, this.getPaint());
      startX += charWidth + extraSpaceBetweenWords;
    }

    // Return the spacing used for justification
    return extraSpaceBetweenWords;
  }

  // Reduces the spacing by a third when the spaced text would reach the view width
  private float adjustSpacing(String text, float startX, float spacing) {
    // Simulates the spaced run from startX, then adds the last character's width once more as a
    // margin. If that reaches viewWidth, the gap is cut to two thirds (for example, 6.0 becomes
    // 4.0), at most once per call. Null or empty text returns spacing unchanged.
    if (text != null && !TextUtils.isEmpty(text)) {
      float currentX = startX;
      String checkChar = text.substring(text.length() - 1);
      float endCharWidth = StaticLayout.getDesiredWidth(checkChar, this.getPaint());

      for (int i = 0; i < text.length(); ++i) {
        String charStr = String.valueOf(text.charAt(i));
        float charWidth = StaticLayout.getDesiredWidth(charStr, this.getPaint());
        currentX += charWidth + spacing;
      }

      if (currentX + endCharWidth >= (float) this.viewWidth) {
        spacing -= spacing / 3.0F;
      }
    }

    return spacing;
  }

  /**
   * Runs at the start of every onDraw so no position or gap from the previous frame carries into
   * the next; lineCount and viewWidth are set afresh in onDraw instead.
   */
  private void resetState() {
    this.baselineY = 0;
    this.letterSpacing = 0;
    this.lineStart = 0;
    this.lineEnd = 0;
    this.nextLineStart = 0;
    this.nextLineEnd = 0;
    this.lineWidth = 0;
    this.firstPart = "";
    this.secondPart = "";
    this.lineHeight = 0;
    this.currentLine = 0;
    this.nextLine = 0;
  }

  /**
   * Requires more than three characters because drawJustifiedLine drops the first three when this
   * returns true.
   */
  private boolean hasLeadingSpaces(String text) {
    return text.length() > 3 && text.charAt(0) == ' ' && text.charAt(1) == ' ';
  }

  @Override
  public void onDraw(Canvas canvas) {
    this.resetState();
    TextPaint textPaint = this.getPaint();
    textPaint.setColor(this.getCurrentTextColor());
    textPaint.drawableState = this.getDrawableState();
    this.viewWidth = this.getMeasuredWidth();
    String textStr = this.getText().toString();
    // The first baseline sits one text size below the top; every line starts at x = 0.
    this.baselineY += (int) this.getTextSize();
    LogUtil.logDebugTraced(
        StringDecoder.decodeAndDecrypt(new byte[]{}, 171),
        StringDecoder.decodeAndDecrypt(new byte[]{}, 226)
            + (textStr != null ? "" + textStr.length() : StringDecoder.decodeAndDecrypt(
            new byte[]{}, 245)));
    Layout layout = this.getLayout();
    // Without a Layout there are no line breaks to follow, so nothing is drawn.
    if (layout != null) {
      Paint.FontMetrics fm = textPaint.getFontMetrics();
      // Example: ascent -30 and descent 10 give 40; with multiplier 1.2 and add 0, lineHeight
      // becomes 48.
      this.lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
      this.lineHeight = (int) ((float) this.lineHeight
          * layout.getSpacingMultiplier() + layout.getSpacingAdd());
      this.lineCount = layout.getLineCount();
      String lineCountMsg =
          NativeStringDecoder.decodeString(new byte[]{}, 16) + this.lineCount;
      LogUtil.logDebugTraced(
          StringDecoder.decodeAndDecrypt(new byte[]{}, 191), lineCountMsg);

      int i;
      // A single line is drawn as is, neither justified nor spaced; zero lines draw nothing.
      if (this.lineCount == 1) {
        canvas
            .drawText(textStr, 0.0F, (float) this.baselineY, this.getPaint());
      } else if (this.lineCount > 1) {

        // With exactly two lines, the loop enters the final-pair branch on its first pass, so the
        // numbered-item check there is the only one the first line gets.
        boolean twoLiner = this.lineCount == 2;

        // i and currentLine both start at 0 and rise together. The loop exits by the break on
        // reaching the second-to-last line, so the last line is drawn only inside that branch.
        for (i = this.currentLine; i < this.lineCount; ++i) {

          this.nextLine = i + 1;
          if (this.nextLine == this.lineCount - 1) {
            LogUtil.logDebugTraced(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 149),
                NativeStringDecoder.decodeString(new byte[]{}, 94));
            this.lineStart = layout.getLineStart(this.currentLine);
            this.lineEnd = layout.getLineEnd(this.currentLine);
            this.nextLineStart = layout.getLineStart(this.nextLine);
            this.nextLineEnd = layout.getLineEnd(this.nextLine);
            StringBuilder builder = (new StringBuilder()).append(
                NativeStringDecoder.decodeString(
                    new byte[]{}, 207))
                .append(this.lineStart);
            String part =
                StringDecoder.decodeAndDecrypt(new byte[]{}, 182);
            String logMsg = builder.append(part).append(this.lineEnd)
                .toString();
            LogUtil.logDebugTraced(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 4),
                logMsg);
            builder =
                (new StringBuilder()).append(StringDecoder.decodeAndDecrypt(new byte[]{},
                    173))
                    .append(this.nextLineStart);
            part = NativeStringDecoder.decodeString(new byte[]{}, 114);
            builder = builder.append(part)
                .append(this.nextLineEnd);
            part = NativeStringDecoder.decodeString(new byte[]{}, 79);
            builder = builder.append(part)
                .append(this.nextLineEnd - this.nextLineStart);
            logMsg = builder.toString();

            LogUtil.logDebugTraced(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 40),
                logMsg);
            // A last line under three characters takes one character from the end of the line
            // above. For example, lines at 20..50 and 50..52 give firstPart 20..49 and secondPart
            // 49..52, and lineWidth is measured on the shortened range.
            if (this.nextLineEnd - this.nextLineStart < 3) {
              LogUtil.logDebugTraced(
                  StringDecoder.decodeAndDecrypt(new byte[]{}, 50),
                  StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
              this.lineWidth = StaticLayout.getDesiredWidth(textStr,
                  this.lineStart, this.lineEnd - 1, this.getPaint());
              this.firstPart = textStr.substring(this.lineStart,
                  this.lineEnd - 1);
              this.secondPart = textStr.substring(this.nextLineStart - 1,
                  this.nextLineEnd);
              builder =
                  (new StringBuilder())
                      .append(NativeStringDecoder.decodeString(
                          new byte[]{}, 187));
              part = this.secondPart;
              builder = builder.append(part).append(
                  StringDecoder.decodeAndDecrypt(
                      new byte[]{}, 26));
              part = this.firstPart;
              builder = builder.append(part).append(
                  StringDecoder.decodeAndDecrypt(
                      new byte[]{}, 119))
                  .append(this.lineWidth);
              String tag = NativeStringDecoder.decodeString(
                  new byte[]{},
                  52);
              logMsg = builder.toString();
              LogUtil.logDebugTraced(tag, logMsg);
            } else {
              LogUtil.logDebugTraced(
                  NativeStringDecoder.decodeString(new byte[]{}, 109),
                  NativeStringDecoder.decodeString(new byte[]{}, 35));
              this.lineWidth = StaticLayout.getDesiredWidth(textStr,
                  this.lineStart, this.lineEnd, this.getPaint());
              this.firstPart = textStr
                  .substring(this.lineStart, this.lineEnd);
              this.secondPart = textStr
                  .substring(this.nextLineStart, this.nextLineEnd);
              builder =
                  (new StringBuilder())
                      .append(StringDecoder.decodeAndDecrypt(
                          new byte[]{}, 112));
              part = this.secondPart;
              builder = builder.append(part).append(
                  StringDecoder.decodeAndDecrypt(
                      new byte[]{}, 240));
              part = this.firstPart;
              builder = builder.append(part).append(
                  StringDecoder.decodeAndDecrypt(
                      new byte[]{}, 177))
                  .append(this.lineWidth);
              String tag = NativeStringDecoder.decodeString(
                  new byte[]{},
                  190);
              logMsg = builder.toString();
              LogUtil.logDebugTraced(tag, logMsg);
            }

            // The newline test uses the untrimmed line range, so shortening firstPart does not
            // change whether the line is justified.
            if (twoLiner && this.isNumberedItem(this.firstPart)) {
              LogUtil.logDebugTraced(
                  NativeStringDecoder.decodeString(new byte[]{}, 22),
                  StringDecoder.decodeAndDecrypt(new byte[]{},
                      3));
              logMsg =
                  (new StringBuilder())
                      .append(StringDecoder.decodeAndDecrypt(
                          new byte[]{}, 176)).append(this.firstPart)
                      .append(StringDecoder.decodeAndDecrypt(
                          new byte[]{}, 22)).append(this.lineWidth)
                      .append(NativeStringDecoder.decodeString(
                          new byte[]{}, 51)).append(
                          this.baselineY).toString();
              LogUtil.logDebugTraced(
                  NativeStringDecoder.decodeString(new byte[]{}, 73),
                  logMsg);
              this.drawIndentedLine(canvas, this.firstPart, this.baselineY);
            } else if (this.hasNoTrailingNewline(
                textStr.substring(this.lineStart, this.lineEnd))) {
              this.letterSpacing = this.drawJustifiedLine(canvas,
                  this.firstPart, this.lineWidth, this.baselineY,
                  0.0F);
            } else {
              this.drawSpacedText(canvas, this.firstPart, 0.0F);
            }

            this.baselineY += this.lineHeight;
            // The last line is never justified; it uses whatever gap the line above left in
            // letterSpacing, shrunk if it would reach the right edge.
            this.drawSpacedText(canvas, this.secondPart, 0.0F);
            // Both remaining lines are drawn, so the loop ends here.
            break;
          }

          this.lineStart = layout.getLineStart(this.currentLine);
          this.lineEnd = layout.getLineEnd(this.currentLine);
          // Measured over the full range, including any closing newline.
          this.lineWidth = StaticLayout.getDesiredWidth(textStr,
              this.lineStart, this.lineEnd, this.getPaint());
          int len = this.lineEnd - this.lineStart;
          StringBuilder builder = (new StringBuilder())
              .append(StringDecoder.decodeAndDecrypt(
                  new byte[]{}, 99))
              .append(len);
          String part = NativeStringDecoder.decodeString(
              new byte[]{}, 47);
          builder = builder.append(
              part).append(this.lineStart);
          part = StringDecoder.decodeAndDecrypt(new byte[]{},
              48);
          String logMsg = builder.append(part).append(
              this.lineEnd).toString();
          LogUtil.logDebugTraced(
              StringDecoder.decodeAndDecrypt(new byte[]{}, 100),
              logMsg);
          this.firstPart = textStr.substring(this.lineStart, this.lineEnd);
          // The numbered-item indent applies only to the first line in this path.
          if (this.currentLine == 0 && this.isNumberedItem(this.firstPart)) {
            LogUtil.logDebugTraced(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 90),
                StringDecoder.decodeAndDecrypt(new byte[]{},
                    38));
            logMsg = (new StringBuilder())
                .append(NativeStringDecoder.decodeString(
                    new byte[]{}, 225)).append(this.firstPart)
                .append(StringDecoder.decodeAndDecrypt(
                    new byte[]{}, 123)).append(this.lineWidth)
                .append(NativeStringDecoder.decodeString(
                    new byte[]{}, 41)).append(
                    this.baselineY).toString();
            LogUtil.logDebugTraced(
                NativeStringDecoder.decodeString(new byte[]{}, 165), logMsg);
            this.drawIndentedLine(canvas, this.firstPart, this.baselineY);
          } else if (this.hasNoTrailingNewline(this.firstPart)
              && this.currentLine != this.lineCount - 1) {
            // Justifies a line that does not end a paragraph; the returned gap becomes the carried
            // letterSpacing.
            this.letterSpacing = this.drawJustifiedLine(canvas,
                this.firstPart, this.lineWidth, this.baselineY,
                0.0F);
          } else {
            // A paragraph-ending line is drawn with the carried gap instead of being stretched.
            this.drawSpacedText(canvas, this.firstPart, 0.0F);
          }

          // Moves the shared baseline before the next line, because the drawing methods read it
          // from the field.
          this.baselineY += this.lineHeight;
          ++this.currentLine;
        }

      }
    }
  }

  /**
   * Only delegates to TextView, so the line breaks that onDraw follows still come from the
   * superclass layout.
   */
  @Override
  public void onLayout(boolean changed, int left, int top, int right,
      int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }
}
