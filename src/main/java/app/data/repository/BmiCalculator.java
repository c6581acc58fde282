/*
 * Computes body mass index from height and weight, sorts a BMI value into one of four bands, and
 * works out age in whole years from a birth timestamp. The shared INSTANCE holds no state, so the
 * three methods need no call order.
 */
package app.data.repository;

import app.crypt.strings.StringDecoder;
import app.fragment.ui.FragmentHelpersKt;
import app.log.core.Log2;
import app.ui.density.ResourceHelper;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.Calendar;
import java.util.Date;

public final class BmiCalculator {
   public static final BmiCalculator INSTANCE = new BmiCalculator();

   /**
    * Thresholds are tested in ascending order, so a boundary value lands in the higher band: 18.5
    * gives the second pair, 24.0 the third and 28.0 the fourth.
    */
   public final StringPair bmiCategory(double bmi) {
      if (bmi < 18.5) {
         return new StringPair(ResourceHelper.INSTANCE.getString(R.string.mzd), StringDecoder.decode(new byte[]{}, 248));
      } else if (bmi < 24.0) {
         return new StringPair(ResourceHelper.INSTANCE.getString(R.string.fxa), NativeStringDecoder.decodeString(new byte[]{}, 182));
      } else if (bmi < 28.0) {
         return new StringPair(ResourceHelper.INSTANCE.getString(R.string.uts), NativeStringDecoder.decodeString(new byte[]{}, 188));
      } else {
         return new StringPair(ResourceHelper.INSTANCE.getString(R.string.s4v), StringDecoder.decode(new byte[]{}, 8));
      }
   }

   public final double calculateBmi(double heightCm, double weightKg) {
      // Height arrives in centimetres and is turned into metres; a zero height makes the double
      // division yield Infinity or NaN instead of throwing.
      double heightM = heightCm / 100;
      // Example: 170 cm and 65 kg give 65 / 2.89 ≈ 22.49 before roundDecimal is applied with
      // precision 1.
      return FragmentHelpersKt.roundDecimal(weightKg / (heightM * heightM), 1);
   }

   public final int calculateAge(long birthTimeMillis) {
      Calendar now = Calendar.getInstance();
      int currentYear = now.get(Calendar.YEAR);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(birthTimeMillis));
      int birthYear = calendar.get(Calendar.YEAR);
      String tag = StringDecoder.decode(new byte[]{}, 168);
      String messageStart = NativeStringDecoder.decodeString(new byte[]{}, 90);
      String messageMiddle = NativeStringDecoder.decodeString(new byte[]{}, 207);
      String messageEnd = NativeStringDecoder.decodeString(new byte[]{}, 9);
      // Starts from the plain year difference, then drops one if this year's birthday has not come
      // yet.
      int age = currentYear - birthYear;
      // Born on day 20 of a month and checked on day 10 of that same month, the year difference is
      // reduced by one.
      if (now.get(Calendar.MONTH) < calendar.get(Calendar.MONTH)
              || now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH)) {
         age--;
      }
      Log2.logFormatted(tag, messageStart + currentYear + messageMiddle + birthYear + messageEnd + age);
      return age;
   }
}
