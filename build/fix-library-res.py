# Part of the Maven build: copies one AAR's res/ folder so that Debian's aapt (aapt1, linking against
# Android 10's framework-res.apk) can read it: aapt2's <id> tags become <item type="id">, android: attrs
# in a declare-styleable lose the format they may not redefine, duplicates go, ids that layouts only
# reference get declared, and android:lStar (API 31, unknown to API 29) is dropped; the build script
# points R's ColorStateListItem_android_lStar at the library's own lStar instead.
# Usage: fix-library-res.py SOURCE_RES DEST_RES
import os,re,sys,shutil
src,dst=sys.argv[1],sys.argv[2]
if os.path.exists(dst): shutil.rmtree(dst)
shutil.copytree(src,dst)
ids=set()
for d,_,fs in os.walk(dst):
  for f in fs:
    if not f.endswith('.xml'): continue
    p=os.path.join(d,f); s=open(p,encoding='utf-8').read(); o=s
    ids.update(re.findall(r'@\+id/([\w.]+)',s))
    if not os.path.basename(d).startswith('values'): continue
    s=re.sub(r'<id name="([^"]+)"\s*/>',r'<item type="id" name="\1"/>',s)
    s=re.sub(r'<id name="([^"]+)"\s*>\s*</id>',r'<item type="id" name="\1"/>',s)
    s=re.sub(r"\s*<attr name=\"android:lStar\"\s*/>","",s)
    s=re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"',r'<attr name="\1"',s)
    def dedupe(m):
      seen=set(); out=[]
      for line in m.group(0).split('\n'):
        a=re.search(r'<attr name="([^"]+)"',line)
        if a and '/>' in line:
          if a.group(1) in seen: continue
          seen.add(a.group(1))
        out.append(line)
      return '\n'.join(out)
    s=re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>',dedupe,s,flags=re.S)
    if s!=o: open(p,'w',encoding='utf-8').write(s)
if ids:
  os.makedirs(os.path.join(dst,'values'),exist_ok=True)
  with open(os.path.join(dst,'values','aapt_layout_ids.xml'),'w') as f:
    f.write('<resources>\n'+''.join('<item type="id" name="%s"/>\n'%i for i in sorted(ids))+'</resources>\n')
