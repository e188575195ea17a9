/**
 * Holds one plan entry: a type string, a level, a sequence text and two free text fields, with
 * plain getters and setters that check nothing. TreeModelPlanDev.load builds "test" entries with
 * empty text fields and "subtest" entries that carry two parsed values.
 */
public class TestPlan {
       private String type;
       private int level;
       private String sequence;
       private String champ1,champ2;

       /**
        * Leaves every string null and level at 0 until the setters run.
        */
       public TestPlan(){

       }


        public TestPlan(  String type, int level,String val,String champ1,String champ2){

            this.type=type;
            this.level=level;
            this.sequence=val;
            this.champ1=champ1;
            this.champ2=champ2;

        }

        public void setType(String val)
        {
            this.type=val;
        }
        public String getType(){
            return type;
        }
        public void setLevel(int val){this.level=val;}
        public int getLevel(){
            return level;
        }
        public void setSequence(String val)
        {
            this.sequence=val;
        }
        public String getSequence()
        {

            return sequence;
        }

        public void setTextchamp1(String val)
        {
            this.champ1=val;
        }
        public String getTextchamp1()
        {
            return champ1;
        }

        public void setTextchamp2(String val)
        {
            this.champ2=val;
        }
        public String getTextchamp2()
        {
            return champ2;
        }

    }
